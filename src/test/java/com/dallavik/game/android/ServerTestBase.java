package com.dallavik.game.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dallavik.GameDriver;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.remote.HttpScoreService;
import com.facebook.AccessToken;
import com.facebook.Session;

import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import scoreserver.ScoreServer;

/** Runs the score server stand-in on this machine and points the app at it. */
public abstract class ServerTestBase {
    ScoreServer server;
    GamePrefs prefs;

    @Before
    public void startServer() throws Exception {
        server = new ScoreServer(0);
        System.setProperty("score.server.url", server.url());
        GameDriver.resetFacebook();
        prefs = new GamePrefs(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the background work has handed its result back. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void awaitFinish(Activity activity) throws InterruptedException {
        await(activity::isFinishing);
    }

    /** Fills the create-profile form and clicks Create. */
    static void fill(Activity activity, String name, String email) {
        ((EditText) activity.findViewById(R.id.activity_create_profile_name)).setText(name);
        ((EditText) activity.findViewById(R.id.activity_create_profile_email)).setText(email);
        activity.findViewById(R.id.activity_create_profile_create_button).performClick();
    }

    /** A custom profile registered as CreateAccountTask does, stored in the prefs. */
    long customProfile(String token) throws Exception {
        long userId = new HttpScoreService().registerCustomProfile(token, "Ann", "ann@example.com");
        prefs.setUserId(userId);
        prefs.setLoggedIn(true);
        prefs.setCustomToken(token);
        prefs.setProfileType("CP");
        return userId;
    }

    /** A Facebook profile whose session is open, registered as FacebookLoginTask does. */
    long facebookProfile(String token, String... permissions) throws Exception {
        Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(),
                AccessToken.createFromExistingAccessToken(token, new Date(System.currentTimeMillis()
                        + 3600000), null, null, Arrays.asList(permissions)), null);
        long userId = new HttpScoreService().registerUser(token);
        prefs.setUserId(userId);
        prefs.setLoggedIn(true);
        prefs.setProfileType("FBP");
        return userId;
    }

    /** Another player's best run on the server. */
    void otherPlayer(String token, String name, int score, int hops, int time) throws Exception {
        long userId = new HttpScoreService().registerCustomProfile(token, name, name + "@example.com");
        new HttpScoreService().submitCustomScore(String.valueOf(userId), token, score, hops, time);
    }
}
