/*
 * A platform that slides along position.d, bouncing between 0 and 8.5, at a speed set by its
 * index.
 */
package com.dallavik.world;

import com.dallavik.physics.PhysicsEntity;

import java.util.Random;

public class Platform extends PhysicsEntity {
	public final int index;
	public final float width;
	PlatformState state = PlatformState.MOVING;
	public int direction;

	public Platform(float x, float y, int index) {
		super(x, y, 1.5f, 0.5f);
		this.index = index;

		Random random = new Random();

		// Index 0 gives 3 and index 8 gives 11; the value is also copied into velocity.d as the
		// speed.
		if (index < 9) {
			width = 3 + index;
		} else {
			width = 12 + random.nextInt(6); // either 12, 13, 14, 15, 16, 17
		}

		if (random.nextInt(2) == 1) {
			direction = 1;
		} else {
			direction = -1;
		}

		bounds.c = position.d - bounds.e / 2;
		bounds.d = position.e - bounds.f / 2;
		velocity.d = width;
	}

	public void update(float deltaTime) {
		if (state == PlatformState.MOVING) {
			position.a(velocity.d * deltaTime * direction, 0);
			// Each end clamps position.d and reverses direction; for example, 8.75 is clamped to
			// 8.5 and turns back.
			if (position.d < 0) {
				position.d = 0;
				direction = 1;
			} else if (position.d + 1.5f > 10) {
				position.d = 10 - 1.5f;
				direction = -1;
			}
			bounds.c = position.d - bounds.e / 2;
		}
	}
}
