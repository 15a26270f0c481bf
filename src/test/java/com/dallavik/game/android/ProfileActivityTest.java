/*
 * Opens ProfileActivity the way the menu does and checks how it signs in, syncs the best run with
 * the server and shows rank, tie, score, time and medals. The first test has no profile, so
 * ProfileActivity waits on CreateAccountActivity. The second syncs an existing custom profile and
 * then sees a sync fail.
 */
package com.dallavik.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavik.game.scoring.ScoreNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends ServerTestBase {

    /** ProfileActivity as ScoreNavigator starts it from the menu. */
    ProfileActivity open() {
        // Starts the launcher, asks the game's ScoreNavigator host for the profile screen and
        // builds ProfileActivity from the intent that call started.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ((ScoreNavigator) ((com.dallavik.game.JumperGame) launcher.getApplicationListener()).host)
                .showProfile();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutAProfileItCreatesOneThenSyncsAndShowsTheRank() throws Exception {
        otherPlayer("t1", "Cy", 20, 30, 9000);
        otherPlayer("t2", "Di", 13, 15, 4000);
        // This local best run exists before any profile, and the rank shown later is expected to
        // reflect it.
        prefs.setBestScore(13);
        prefs.setBestHops(21);
        prefs.setBestTime(5000);
        ProfileActivity profile = open();
        ShadowActivity.IntentForResult login = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CreateAccountActivity.class.getName(), login.intent.getComponent().getClassName());

        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class,
                login.intent).setup().get();
        fill(create, "Ann", "ann@example.com");
        awaitFinish(create);
        // The create activity's own result code and intent are handed back to the waiting
        // ProfileActivity, as the system would do.
        shadowOf(profile).receiveResult(login.intent, shadowOf(create).getResultCode(),
                shadowOf(create).getResultIntent());

        // Cy's 20 is ahead, and Di ties the local 13 with less time, so the expected rank is 3
        // with a tie count of 1.
        await(() -> text(profile, R.id.activity_profile_world_rank).equals("3"));
        assertEquals("1" + profile.rankTieSuffix, text(profile, R.id.activity_profile_world_rank_tie));
        assertEquals("13", text(profile, R.id.activity_profile_high_score));
        // The 5000 ms best time is shown in seconds as 5.0.
        assertEquals("5.0", text(profile, R.id.activity_profile_high_score_time));
        assertEquals("Ann ", text(profile, R.id.activity_profile_first_name));
        // A score of 13 reaches the silver step of 12 but not gold at 18.
        assertNotNull(((ImageView) profile.findViewById(R.id.activity_profile_silver)).getDrawable());
        assertNull(((ImageView) profile.findViewById(R.id.activity_profile_gold)).getDrawable());

        profile.findViewById(R.id.activity_profile_back).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void syncKeepsTheServersBetterRunOrToastsItsFailure() throws Exception {
        customProfile("mine");
        new com.dallavik.game.remote.HttpScoreService().submitCustomScore(
                String.valueOf(prefs.getUserId()), "mine", 19, 25, 8000);
        // The local best of 7 is below the server's 19, so the sync is expected to take the
        // server's run.
        prefs.setBestScore(7);
        ProfileActivity profile = open();
        profile.findViewById(R.id.activity_profile_sync).performClick();
        await(() -> text(profile, R.id.activity_profile_world_rank).equals("1"));
        assertEquals(19, prefs.getBestScore());
        assertEquals(25, prefs.getBestHops());
        assertEquals("8.0", text(profile, R.id.activity_profile_high_score_time));
        // 19 passes the gold step of 18.
        assertNotNull(((ImageView) profile.findViewById(R.id.activity_profile_gold)).getDrawable());

        server.stop();
        profile.findViewById(R.id.activity_profile_sync).performClick();
        // String.valueOf turns a missing toast into the text null, so the check does not throw
        // while it waits.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error syncing"));
    }
}
