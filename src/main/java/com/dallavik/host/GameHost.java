package com.dallavik.host;

/**
 * What the game asks of the platform that hosts it: the stored best run, score upload, medals,
 * and the screens and prompts outside the game.
 */
public interface GameHost {
    public int getHighScore();

    public int getBestTime();

    public void submitScore(int score, int hops, Long time);

    public boolean checkMedals(int score);

    public void onPlayLimitReached();

    public void showChallenge();

    public void showProfile();

    public void showRanking();

    public boolean canRate();

    public void rateApp();
}
