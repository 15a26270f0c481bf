/*
 * Callbacks GameWorld fires on first jump, each landing and game over.
 */
package com.dallavik.logic;

import com.dallavik.world.Platform;

public interface WorldListener {
    public void onGameStart();

    public void onPlatformLanded(Platform p);

    public void onGameOver();
}
