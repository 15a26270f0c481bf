/*
 * Drives HomeActivity with intents that name the action in the extra "OT" and, for an upload,
 * carry score, hops and time extras. Each test runs against the ServerTestBase server, with a
 * profile set up through GamePrefs or with none at all. It covers upload for both profile types,
 * the sign-in detour when no profile exists, bad extras, the challenge share and the Facebook
 * post.
 */
package com.dallavik.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallavik.game.util.ActionType;
import com.dallavik.game.util.GameConstants;
import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ServerTestBase {

    Intent action(ActionType type) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("OT", type.value);
    }

    /**
     * Hops travel under LEVEL_EXTRA, and the time is a long in milliseconds.
     */
    Intent submit(int score, int hops, long time) {
        return action(ActionType.SUBMIT_SCORE).putExtra(GameConstants.SCORE_EXTRA, score)
                .putExtra(GameConstants.LEVEL_EXTRA, hops).putExtra(GameConstants.TIME_EXTRA, time);
    }

    HomeActivity start(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void submitScoreUploadsForEitherProfileTypeAndFinishes() throws Exception {
        customProfile("custom");
        HomeActivity home = start(submit(9, 14, 6000));
        awaitFinish(home);
        assertEquals("Score uploaded :)", ShadowToast.getTextOfLatestToast());
        assertEquals(9, prefs.getBestScore());
        assertEquals(6000, prefs.getBestTime());

        // After the switch to a new Facebook profile, the prefs are expected to show this run's 4
        // rather than the earlier 9, and the server to hold 4 for the new user.
        facebookProfile("fb");
        home = start(submit(4, 5, 3000));
        awaitFinish(home);
        assertEquals(4, prefs.getBestScore());
        assertEquals(4, (int) new com.dallavik.game.remote.HttpScoreService()
                .fetchWorldRank(prefs.getUserId()).getScore());
    }

    @Test
    public void withoutAProfileItSignsInFirstAndActsOnlyOnSuccess() throws Exception {
        HomeActivity home = start(submit(9, 14, 6000));
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CreateAccountActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled sign-in ends HomeActivity with the login error toast.
        shadowOf(home).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("Error with login", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());

        home = start(submit(9, 14, 6000));
        login = shadowOf(home).getNextStartedActivityForResult().intent;
        // The profile is stored before the OK result is delivered, so the upload that follows
        // finds it.
        customProfile("custom");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        awaitFinish(home);
        assertEquals("Score uploaded :)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badSubmitExtrasEndWithoutUploading() throws Exception {
        customProfile("custom");
        // A negative score is refused before any upload, sign-in screen or dialog is started.
        HomeActivity home = start(submit(-1, 14, 6000));
        assertTrue(home.isFinishing());
        assertEquals("Fatal error. Update your application :(", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertEquals("Fatal error. Update your application :(", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion see a new toast rather than the one left by
        // the intent with no extras.
        ShadowToast.reset();
        start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("x", 1));
        assertEquals("Fatal error. Update your application :(", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void challengeSharesTheProfileLink() throws Exception {
        long userId = customProfile("custom");
        HomeActivity home = start(action(ActionType.CHALLENGE));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is expected to end with the profile page link for this user id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("profile.html?userId=" + userId));
        assertTrue(home.isFinishing());
    }

    @Test
    public void facebookShareAsksToPublishThenPosts() throws Exception {
        // The session starts with only the email permission, so the share must ask for
        // publish_actions before it posts.
        facebookProfile("fb", "email");
        HomeActivity home = start(action(ActionType.FACEBOOK_SHARE));
        awaitFinish(home);
        assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
        // The post's toast can come after the activity has finished, so it is awaited separately.
        await(() -> "Shared on facebook".equals(ShadowToast.getTextOfLatestToast()));
    }
}
