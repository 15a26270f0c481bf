/*
 * Whether a platform moves; Platform.update only moves MOVING ones.
 */
package com.dallavik.world;

public enum PlatformState {
	STILL, MOVING;
}
