package com.dallavik.game.scoring;

/**
 * Hosts of ScoreNavigator must implement this so refreshActivity can reload them.
 */
public interface Refreshable {
    public void refresh();
}
