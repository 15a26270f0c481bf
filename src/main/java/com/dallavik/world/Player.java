/*
 * Moves the player under GameWorld.gravity while airborne and, after land(), keeps it riding a
 * platform by re-applying the stored offset. It sets JUMP or FALL from the sign of velocity.e.
 * position.d is kept between 0 and 9.5, and a position.e below 0.5 is raised to 0.5 and settles
 * the player to STILL.
 */
package com.dallavik.world;

import com.dallavik.logic.GameWorld;
import com.dallavik.physics.PhysicsEntity;

public class Player extends PhysicsEntity {
	public PlayerState state = PlayerState.STILL;
	
	public float stateTime = 0;
	
	private Platform platform;
	private float platformOffset;
	
	public Player(float x, float y) {
		super(x, y, 0.5f, 0.5f);
	}
	
	public void jump() {
		// Only velocity and state change here; update() then applies gravity, and the positive
		// velocity clears the platform link.
		velocity.e = 30;
		state = PlayerState.JUMP;
		stateTime = 0;
	}

	public void update(float deltaTime) {
		if(state != PlayerState.STILL) {
			velocity.a(GameWorld.gravity.d * deltaTime, GameWorld.gravity.e * deltaTime);
			position.a(velocity.d * deltaTime, velocity.e * deltaTime);
			bounds.c = position.d - bounds.e / 2;
			bounds.d = position.e - bounds.f / 2;
		} else if(platform != null) {
			// ride along with the platform the player stands on
			position.d = platform.position.d + platformOffset;
			bounds.c = position.d - bounds.e / 2;
			bounds.d = position.e - bounds.f / 2;
		}
		
		if(state != PlayerState.HIT) {
			if(velocity.e > 0) {
				if(state != PlayerState.JUMP) {
					state = PlayerState.JUMP;
					stateTime = 0;
				}
				
				platform = null;
			} else if(velocity.e < 0) {
				if(state != PlayerState.FALL) {
					state = PlayerState.FALL;
					stateTime = 0;
				}
			}
		}
		
		
		// handle left wall
		if(position.d <= 0){
			position.d = 0;
		// handle right wall
		} else if(position.d + 0.5f > 10) {
			position.d = 9.5f;
		}
		
		// handle floors
		if(position.e < 0.5f) {
			velocity.e = 0;
			stateTime = 0;
			state = PlayerState.STILL;
			position.e = 0.5f;
		}
		
		stateTime += deltaTime;
	}

	public void land(Platform platform) {
		// Sets position.e 1.0 above the platform's; for example, a platform at 4.0 puts the player
		// at 5.0.
		position.e = platform.position.e + 0.5f + 0.5f;
		velocity.e = 0;
		stateTime = 0;
		state = PlayerState.STILL;
		this.platform = platform;
		platformOffset = position.d - this.platform.position.d;
	}
}
