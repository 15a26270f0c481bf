/*
 * Keeps the sound preference and five high scores in statics, stored in ".superjumper" as six
 * newline-separated lines: the boolean first, then the scores in array order.
 */
package com.dallavik.game;

import com.badlogic.gdx.h;

/**
 * Game settings.
 */
public class Settings {
    public static boolean soundEnabled = true;
    public static final int[] highScores = new int[]{100, 80, 50, 30, 10};

    public static void load() {
        try {
            final com.badlogic.gdx.c.a_2 in = h.e.c(".superjumper");
            final String[] lines = in.i().split("\n");
            // Any text other than "true", ignoring case, gives false. Every failure is swallowed,
            // such as a missing file or a short or non-numeric line; values parsed before the
            // failure stay, and the rest keep their prior values.
            soundEnabled = Boolean.parseBoolean(lines[0]);
            for (int i = 0; i < 5; i++) {
                highScores[i] = Integer.parseInt(lines[i + 1]);
            }
        } catch (final Throwable e) {
        }
    }

    public static void save() {
        try {
            final com.badlogic.gdx.c.a_2 out = h.e.c(".superjumper");
            // Only this first write passes false; the five score writes pass true.
            out.a(Boolean.toString(soundEnabled) + "\n", false);
            for (int i = 0; i < 5; i++) {
                out.a(Integer.toString(highScores[i]) + "\n", true);
            }
        } catch (final Throwable e) {
        }
    }
}
