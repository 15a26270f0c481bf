package com.dallavik.screens;

/**
 * Screen-level states, separate from com.dallavik.logic.GameState, which GameScreen polls to
 * detect the end of a run.
 */
public enum GameState {
    GAME_READY,
    GAME_RUNNING,
    GAME_PAUSED,
    GAME_OVER
}
