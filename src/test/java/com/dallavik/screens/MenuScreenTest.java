/*
 * Checks the menu screen's buttons by tapping screen points through GameDriver: play, the sound
 * toggle, the theme arrows, and the buttons that start the profile, ranking, challenge and rating
 * activities. Started activities are read back from Robolectric's shadow of the launcher. Sound
 * and theme are static, so each test resets them before launching.
 */
package com.dallavik.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallavik.GameDriver;
import com.dallavik.game.Assets;
import com.dallavik.game.Settings;
import com.dallavik.game.android.HomeActivity;
import com.dallavik.game.android.ProfileActivity;
import com.dallavik.game.android.WorldRankActivity;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.util.ActionType;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    GameDriver driver;

    @Before
    public void launch() {
        Settings.soundEnabled = true;
        Assets.theme = 0;
        driver = new GameDriver();
    }

    @Test
    public void playOpensAGameWithARandomTheme() {
        driver.tap(160, 255);
        assertTrue(driver.screen() instanceof GameScreen);
        assertEquals(GameState.GAME_READY, ((GameScreen) driver.screen()).state);
        // Theme 0 stays selected, and the game picks one of four music files itself.
        assertEquals(0, Assets.theme);
        assertTrue(Arrays.asList("sound/forest.mp3", "sound/ocean.mp3", "sound/city.mp3",
                "sound/breeze.mp3").contains(Assets.music.file.path()));
        assertTrue(Assets.music.isPlaying());
    }

    @Test
    public void soundSettingIsSavedOnPauseAndReadAtTheNextLaunch() {
        // This tap turns sound off.
        driver.tap(34, 34);
        assertFalse(Settings.soundEnabled);
        // Pausing saves the setting, and the controller then ends this activity.
        driver.controller.pause().stop().destroy();

        Settings.soundEnabled = true;
        driver = new GameDriver();
        // The static is forced to true, yet the new launch reads back the saved false.
        assertFalse(Settings.soundEnabled);
        driver.tap(160, 255);
        assertFalse(Assets.music.isPlaying());
    }

    @Test
    public void themeButtonsWrapWithinTheListAndTheNextGameLoadsTheTheme() {
        // Five steps right come back to random, so the list holds five names and wraps; one step
        // left from there reaches desert, the last name.
        for (int i = 0; i < 5; i++) driver.tap(230, 95);
        assertEquals("random", Assets.themeNames[Assets.theme]);
        driver.tap(90, 95);
        assertEquals("desert", Assets.themeNames[Assets.theme]);
        driver.tap(230, 95);
        driver.tap(230, 95);
        assertEquals("forest", Assets.themeNames[Assets.theme]);
        driver.tap(160, 255);
        // Choosing forest makes the game load forest's music instead of a random file.
        assertEquals("sound/forest.mp3", Assets.music.file.path());
    }

    @Test
    public void profileRankingAndChallengeOpenTheirScreens() {
        driver.tap(150, 215);
        assertEquals(ProfileActivity.class.getName(), next().getComponent().getClassName());
        driver.tap(160, 175);
        assertEquals(WorldRankActivity.class.getName(), next().getComponent().getClassName());
        driver.tap(160, 135);
        Intent challenge = next();
        assertEquals(HomeActivity.class.getName(), challenge.getComponent().getClassName());
        // The challenge intent carries the CHALLENGE value under the key OT.
        assertEquals(ActionType.CHALLENGE.value, challenge.getStringExtra("OT"));
    }

    @Test
    public void rateAnswersFromTheFourthLaunchOn() throws Exception {
        driver.tap(165, 55);
        // On a first launch the rate button starts nothing.
        assertNull(next());

        // Three launches before this one; this launch's count is added once the menu is shown.
        new GamePrefs(driver.launcher).setLaunchCount(3);
        driver = new GameDriver();
        driver.tap(165, 55);
        assertNull(next());
        driver.tap(160, 255);
        Play.begin(driver);
        Play.climb(driver, 2);
        Play.fall(driver);
        // Returning from game over shows the menu again, which adds this launch and makes four, so
        // rating then opens the store page.
        driver.tap(170, 160);
        driver.tap(165, 55);
        assertEquals("market://details?id=com.dallavik.game.android", next().getData().toString());
    }

    private Intent next() {
        // Pops the next started activity, or gives null when none was started since the last call.
        return shadowOf(driver.launcher).getNextStartedActivity();
    }
}
