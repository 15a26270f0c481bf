/*
 * Checks that Settings saves and loads the sound flag and high scores, and that a load over partly
 * unreadable text keeps what it read before the bad line.
 */
package com.dallavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.h;
import com.dallavik.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void scoresRoundTripAndAFileBrokenPartWayKeepsWhatWasRead() {
        new GameDriver();
        Settings.soundEnabled = false;
        Settings.highScores[4] = 7;
        Settings.save();
        // The fields are changed after save, so the asserted values can only come back from load.
        Settings.soundEnabled = true;
        Settings.highScores[4] = 0;
        Settings.load();
        assertFalse(Settings.soundEnabled);
        assertEquals(7, Settings.highScores[4]);

        h.e.c(".superjumper").a("true\n42\nbroken\n", false);
        Settings.load();
        // With the lines true, 42 and broken, slot 0 is expected to take 42 while slot 1 stays at
        // 80.
        assertEquals(42, Settings.highScores[0]);
        assertEquals(80, Settings.highScores[1]);
    }
}
