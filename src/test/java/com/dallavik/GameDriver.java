package com.dallavik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.h;
import com.badlogic.gdx.s;
import com.dallavik.game.JumperGame;
import com.dallavik.game.android.AndroidLauncher;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts AndroidLauncher as the app does and plays it through touches on the engine's view. */
public class GameDriver {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;

    public GameDriver() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        frames(1);
    }

    public JumperGame game() {
        return (JumperGame) launcher.getApplicationListener();
    }

    public s screen() {
        return game().getScreen();
    }

    /** Lets the clock run for n frames. */
    public static void frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
    }

    /** Touches the view where the 320 by 480 screen camera shows world point x, y, then renders. */
    public void tap(float x, float y) {
        View view = ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                x / 320f * h.screenWidth, (1 - y / 480f) * h.screenHeight, 0));
        frames(1);
    }

    /** Forgets the stand-in Facebook sessions and account of earlier tests. */
    @SuppressWarnings("unchecked")
    public static void resetFacebook() throws Exception {
        for (String name : new String[] {"active", "cached"}) {
            Field field = Session.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field callbacks = Session.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((Set<Object>) callbacks.get(null)).clear();
        LoginButton.account = new GraphUser();
    }
}
