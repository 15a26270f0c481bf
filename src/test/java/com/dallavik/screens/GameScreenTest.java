/*
 * Plays whole runs on GameScreen through GameDriver taps and the Play helpers. It then checks the
 * screen's state, the best results saved in GamePrefs, and the toasts, started activities and Ads
 * log lines that Robolectric records. Each test begins on a game screen opened from the menu, with
 * sound on and theme index 0. An ad counts as shown only through the log lines that shown() keeps.
 */
package com.dallavik.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dallavik.GameDriver;
import com.dallavik.game.Assets;
import com.dallavik.game.Settings;
import com.dallavik.game.android.HomeActivity;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.world.PlayerState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    GameDriver driver;
    GamePrefs prefs;

    @Before
    public void launch() {
        // Settings and Assets hold static state shared across tests, so it is reset before each
        // driver is made.
        Settings.soundEnabled = true;
        Assets.theme = 0;
        driver = new GameDriver();
        prefs = new GamePrefs(driver.launcher);
        // This tap opens the game screen from the menu.
        driver.tap(160, 255);
    }

    GameScreen screen() {
        return (GameScreen) driver.screen();
    }

    @Test
    public void aRunClimbsPlatformsAndEndsAfterAFall() throws Exception {
        GameScreen screen = screen();
        Play.begin(driver);
        assertEquals(GameState.GAME_RUNNING, screen.state);
        assertEquals(PlayerState.STILL, screen.world.bob.state);

        Play.climb(driver, 5);
        assertEquals(5, screen.score);
        // After five climbs the queue no longer holds platforms 0 and 1, while the top platform is
        // index 8.
        assertEquals(2, Play.platforms(screen.world).peek().index);
        assertEquals(8, screen.world.topPlatform.index);

        float cameraBeforeFall = screen.renderer.getCameraPosition().b;
        Play.fall(driver);
        assertEquals(GameState.GAME_OVER, screen.state);
        // The camera does not move down during the fall.
        assertTrue(screen.renderer.getCameraPosition().b >= cameraBeforeFall);
        assertTrue(screen.world.bob.position.e < screen.world.maxY - 10);
    }

    @Test
    public void gameOverKeepsABetterRunThenRetriesOrLeaves() throws Exception {
        Play.begin(driver);
        Play.climb(driver, 6);
        Play.fall(driver);
        GameScreen over = screen();
        assertEquals(6, prefs.getBestScore());
        // Seven matches the jumping taps: six climbs and the one that starts the fall.
        assertEquals(7, prefs.getBestHops());
        assertEquals(over.startTime.intValue(), prefs.getBestTime());
        assertTrue(over.newMedal);
        // With no profile saved, the new best gives this toast instead of an upload.
        assertEquals("Please create profile to upload score", ShadowToast.getTextOfLatestToast());

        driver.tap(230, 205);
        // From theme 0, one step to the next names forest.
        assertEquals("forest", Assets.themeNames[Assets.theme]);
        driver.tap(170, 245);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(driver.launcher).getNextStartedActivity().getComponent().getClassName());

        driver.tap(170, 290);
        GameDriver.frames(1);
        GameScreen retry = screen();
        assertTrue(retry != over && retry.restarted);
        assertEquals(GameState.GAME_RUNNING, retry.state);
        // The retry keeps the elapsed play time and counts a second attempt.
        assertEquals(over.elapsedTime, retry.elapsedTime);
        assertEquals(2, retry.attempts);
        Play.climb(driver, 2);
        Play.fall(driver);
        // A score of 2 does not beat the stored 6, so there is no medal and the best stays.
        assertFalse(retry.newMedal);
        assertEquals(6, prefs.getBestScore());

        driver.tap(170, 160);
        assertTrue(driver.screen() instanceof MenuScreen);
    }

    @Test
    public void moreThanFourAttemptsShowTheAdWithTheProfileTargeting() throws Exception {
        prefs.setGender("female");
        prefs.setBirthday("02/03/1990");
        // A new driver launches again, so the profile values set above are read.
        driver = new GameDriver();
        driver.tap(160, 255);
        Play.begin(driver);
        for (int run = 1; run <= 5; run++) {
            Play.climb(driver, 2);
            Play.fall(driver);
            // There is no ad through the fourth run, and one shows after the fifth.
            assertEquals(run < 5, shown().isEmpty());
            driver.tap(230, 205); // the next theme: each of the four loads its files once
            driver.tap(170, 290);
            GameDriver.frames(1);
        }
        // The targeting line gives female as 2 and reads the birthday month first, 02/03/1990 as 3
        // February 1990.
        assertTrue(shown().get(0).msg.contains("gender=2 birthday=Sat Feb 03 00:00:00"));
        // Showing the ad resets the attempt count to 1.
        assertEquals(1, screen().attempts);
    }

    @Test
    public void fourMinutesOfPlayShowTheAdOnlyOverMoreThanOneAttempt() throws Exception {
        Play.begin(driver);
        // 240000 ms is four minutes, yet a single attempt shows no ad; the retry's run does.
        screen().elapsedTime = 240000;
        Play.climb(driver, 2);
        Play.fall(driver);
        assertTrue(shown().isEmpty());
        driver.tap(170, 290);
        GameDriver.frames(1);
        Play.climb(driver, 2);
        Play.fall(driver);
        assertEquals(1, shown().size());
    }

    private List<ShadowLog.LogItem> shown() {
        return ShadowLog.getLogsForTag("Ads").stream()
                .filter(item -> item.msg.startsWith("interstitial shown")).toList();
    }
}
