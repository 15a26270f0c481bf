/*
 * Holds a position built from x and y, and bounds built from x, y, width and height.
 */
package com.dallavik.physics;

import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.g;

public class Body {
	public final g position;
	public final f bounds;
	
	public Body(float x, float y, float width, float height) {
		this.position = new g(x, y);
		this.bounds = new f(x, y, width, height);
	}
}
