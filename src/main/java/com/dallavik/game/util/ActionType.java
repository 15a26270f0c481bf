package com.dallavik.game.util;

/**
 * The actions HomeActivity runs; value travels as the intent extra "OT".
 */
public enum ActionType {
    SUBMIT_SCORE("submitScore"),
    FACEBOOK_SHARE("facebookShare"),
    CHALLENGE("challenge");

    public final String value;

    ActionType(String value) {
        this.value = value;
    }
}
