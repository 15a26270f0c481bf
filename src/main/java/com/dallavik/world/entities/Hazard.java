/*
 * An entity sized 10 by 5 at x, y that keeps velocity.b from its argument.
 */
package com.dallavik.world.entities;

import com.badlogic.gdx.math.h;

public class Hazard extends SizedEntity {
    private float speed;

    public Hazard(h velocity, float x, float y) {
        super(x, y, 10, 5);
        speed = velocity.b;
    }
}
