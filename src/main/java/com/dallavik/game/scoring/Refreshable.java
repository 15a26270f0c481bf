package com.dallavik.game.scoring;

/**
 * Hosts of ScoreNavigator must implement this so onPlayLimitReached can reload them.
 */
public interface Refreshable {
    public void refresh();
}
