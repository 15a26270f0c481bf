/*
 * Submits runs through the game's host from a fresh launcher and checks the server's best score
 * for the stored user. A lower run leaves 8 in place, and a new Facebook profile starts over with
 * 3.
 */
package com.dallavik.game.android;

import static org.junit.Assert.assertEquals;

import com.dallavik.game.JumperGame;
import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreNavigatorUploadTest extends ServerTestBase {

    GameHost host() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        return ((JumperGame) launcher.getApplicationListener()).host;
    }

    int serverBest() throws Exception {
        return new HttpScoreService().fetchWorldRank(prefs.getUserId()).getScore();
    }

    @Test
    public void aRunFromTheGameIsUploadedForEitherProfileType() throws Exception {
        customProfile("custom");
        GameHost host = host();
        host.submitScore(8, 11, 7000L);
        await(() -> "Score Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, serverBest());
        // Toasts are cleared before each run so the await waits for the new upload's toast rather
        // than the earlier one.
        ShadowToast.reset();
        host.submitScore(5, 6, 2000L);
        await(() -> "Score Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // 5 is below 8, so the server's best stays 8.
        assertEquals(8, serverBest());

        facebookProfile("fb");
        ShadowToast.reset();
        host().submitScore(3, 4, 1500L);
        await(() -> "Score Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, serverBest());
    }
}
