package com.dallavik.game.util;

/**
 * Request codes, intent extra keys and the medal steps shared by the activities.
 */
public final class GameConstants {
    public static final int LOGIN_REQUEST_CODE = 1001;

    public static final String SCORE_EXTRA = "score";
    public static final String LEVEL_EXTRA = "level";
    public static final String TIME_EXTRA = "time";

    public static final int BRONZE_THRESHOLD = 6;
    public static final int SILVER_THRESHOLD = 12;
    public static final int GOLD_THRESHOLD = 18;
    public static final int PLATINUM_THRESHOLD = 24;

    // Each score tier is a medal step, so reaching a new tier earns a new medal.
    public static final int SCORE_TIER_1 = BRONZE_THRESHOLD;
    public static final int SCORE_TIER_2 = SILVER_THRESHOLD;
    public static final int SCORE_TIER_3 = GOLD_THRESHOLD;
    public static final int SCORE_TIER_4 = PLATINUM_THRESHOLD;
}
