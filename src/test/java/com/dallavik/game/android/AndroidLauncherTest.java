/*
 * Starts AndroidLauncher through GameDriver and checks that the game comes up on MenuScreen with a
 * ScoreNavigator host, has its assets loaded, logs an interstitial under the Ads tag and has a
 * launch count that grows by one per start.
 */
package com.dallavik.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.h;
import com.dallavik.GameDriver;
import com.dallavik.game.Assets;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.scoring.ScoreNavigator;
import com.dallavik.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startsTheGameOnTheMenuAndCountsLaunches() {
        GameDriver driver = new GameDriver();
        assertTrue(driver.game().host instanceof ScoreNavigator);
        assertTrue(driver.screen() instanceof MenuScreen);
        GameDriver.frames(10);
        // GameDriver idles 16 ms per frame, which the test expects to read back as 0.016.
        assertEquals(0.016f, h.deltaTime, 0.0001f);
        assertTrue(Assets.font != null && Assets.clickSound != null);
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("interstitial loaded"));
        assertEquals(1, new GamePrefs(driver.launcher).getLaunchCount());

        // A second launcher reads the same stored count, so it must show 2.
        new GameDriver();
        assertEquals(2, new GamePrefs(driver.launcher).getLaunchCount());
    }
}
