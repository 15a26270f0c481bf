/*
 * A body that also carries a velocity, starting from its no-argument value.
 */
package com.dallavik.physics;

import com.badlogic.gdx.math.g;

public class PhysicsEntity extends Body {
	public final g velocity = new g();
	
	public PhysicsEntity(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
