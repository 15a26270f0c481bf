/*
 * An abstract base that only passes position and size to PhysicsEntity.
 */
package com.dallavik.world.entities;

import com.dallavik.physics.PhysicsEntity;

public abstract class SizedEntity extends PhysicsEntity {
    public SizedEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
