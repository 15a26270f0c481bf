/*
 * Starts the local score server, points the app at it, builds AndroidLauncher and runs the main
 * looper one second at a time. Each second it prints the current screen class, the sound setting
 * and the theme name.
 */
package com.dallavik.game.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallavik.game.Assets;
import com.dallavik.game.JumperGame;
import com.dallavik.game.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

/** The app's start (see README): AndroidLauncher under Robolectric with the score server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ScoreServer server = new ScoreServer(0);
        // The url is set before the launcher is built so that the app's requests go to this
        // server.
        System.setProperty("score.server.url", server.url());
        System.out.println("Score server stand-in at " + server.url());
        JumperGame game = (JumperGame) Robolectric.buildActivity(AndroidLauncher.class).setup().get()
                .getApplicationListener();
        // Runs for the number of seconds in the app.seconds system property, or 10 when it is
        // unset.
        for (int second = 1; second <= Integer.getInteger("app.seconds", 10); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println(second + "s: " + game.getScreen().getClass().getSimpleName()
                    + ", sound " + (Settings.soundEnabled ? "on" : "off") + ", theme "
                    + Assets.themeNames[Assets.theme].trim());
        }
        server.stop();
    }
}
