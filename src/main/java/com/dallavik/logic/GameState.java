/*
 * The two phases of a round; GameWorld moves from RUNNING to GAME_OVER.
 */
package com.dallavik.logic;

public enum GameState {
    RUNNING, GAME_OVER
}
