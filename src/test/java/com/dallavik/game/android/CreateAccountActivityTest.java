/*
 * Drives CreateAccountActivity against the local score server from ServerTestBase. It covers the
 * form's name and email checks and the back press, a custom profile that first fails on a stopped
 * server and then registers, and a Facebook sign-in whose session is reopened at the next launch.
 * Each flow ends with RESULT_OK only once the server has answered, and the test then reads back
 * what GamePrefs stored.
 */
package com.dallavik.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dallavik.GameDriver;
import com.dallavik.game.remote.HttpScoreService;
import com.facebook.Session;
import com.facebook.widget.LoginButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest extends ServerTestBase {

    CreateAccountActivity start() {
        return Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
    }

    @Test
    public void theFormNeedsANameAndAnEmailAndBackCancels() {
        CreateAccountActivity activity = start();
        fill(activity, "  ", "ann@example.com");
        assertEquals("Please enter a profile name.", ShadowToast.getTextOfLatestToast());
        // This email is refused while the name is now accepted, so the email message is the one
        // shown.
        fill(activity, "Ann", "ann.example.com");
        assertEquals("Email seems invalid. We need this to uniquely identify you.",
                ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aValidFormRegistersTheProfileOnceTheServerAnswers() throws Exception {
        // With the server stopped the request fails, and the activity shows an Error: toast and
        // stays open so the form can be sent again.
        server.stop();
        CreateAccountActivity activity = start();
        fill(activity, "Ann", "ann@example.com");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertFalse(activity.isFinishing());

        // A fresh server has no players, and the property is pointed at its url before the retry.
        server = new ScoreServer(0);
        System.setProperty("score.server.url", server.url());
        // The ampersand in the name checks that it arrives intact both in the prefs and in the
        // server's ranking.
        fill(activity, "Ann & Bo", "ann@example.com");
        awaitFinish(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1L, (long) prefs.getUserId());
        assertTrue(prefs.isLoggedIn());
        assertEquals("Ann & Bo", prefs.getFirstName());
        assertEquals("Ann & Bo", new HttpScoreService().fetchWorldRankings().get(0).getFirstName());
        assertEquals("ann@example.com", prefs.getEmail());
        assertEquals("CP", prefs.getProfileType());
        assertEquals(64, prefs.getCustomToken().length());
    }

    @Test
    public void facebookSignInRegistersTheTokenAndReopensAtTheNextStart() throws Exception {
        // The account's fields are set before the click, so the sign-in has them to copy into the
        // prefs.
        LoginButton.account.setProperty("first_name", "Bo");
        LoginButton.account.setProperty("last_name", "Lund");
        LoginButton.account.setProperty("gender", "male");
        LoginButton.account.setProperty("birthday", "04/05/1991");
        CreateAccountActivity activity = start();
        activity.findViewById(R.id.activity_create_profile_facebook_login_button).performClick();
        awaitFinish(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String token = Session.getActiveSession().getAccessToken();
        assertEquals(token, prefs.getAccessToken());
        assertEquals(Session.getActiveSession().getExpirationDate().getTime(), (long) prefs.getTokenExpiry());
        assertEquals(1L, (long) prefs.getUserId());
        assertEquals("FBP", prefs.getProfileType());
        assertEquals("Bo", prefs.getFirstName());
        assertEquals("Lund", prefs.getLastName());
        assertEquals("male", prefs.getGender());
        assertEquals("04/05/1991", prefs.getBirthday());

        // Clearing the in-memory Facebook state and starting the launcher again shows that the
        // session is reopened from the saved token rather than kept from before.
        GameDriver.resetFacebook();
        new GameDriver();
        assertEquals(token, Session.getActiveSession().getAccessToken());
    }
}
