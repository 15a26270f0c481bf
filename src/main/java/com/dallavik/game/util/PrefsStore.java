/*
 * Wraps a single SharedPreferences file opened by name and mode. Each getter passes its key and
 * the caller's default straight through, and every write goes through editor().
 */
package com.dallavik.game.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file.
 */
public class PrefsStore {
    private final SharedPreferences preferences;

    /**
     * Private, so open is the only way to build one.
     */
    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsStore open(Context context, String name, int mode) {
        return new PrefsStore(context.getSharedPreferences(name, mode));
    }

    /**
     * Returns a fresh SharedPreferences.Editor, and its changes reach the file only after the
     * caller runs apply or commit on it.
     */
    public SharedPreferences.Editor editor() {
        return preferences.edit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
