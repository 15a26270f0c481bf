/*
 * Player states; HIT blocks update's automatic switch to JUMP or FALL.
 */
package com.dallavik.world;

public enum PlayerState {
    STILL,
    JUMP,
    FALL,
    HIT
}
