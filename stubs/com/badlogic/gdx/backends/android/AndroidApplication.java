/* Stand-in for the game engine's Android backend (not the real library): written from its callers. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.g;
import com.badlogic.gdx.h;

/**
 * An activity that hosts the game in one full-screen view: it renders a frame about every 16 ms
 * on the main looper while resumed and feeds the view's touch-downs to the input.
 */
public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private g game;
    private Input input;
    private boolean running;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            h.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            input.nextFrame();
            game.b();
            if (running) handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(g game, AndroidApplicationConfiguration config) {
        this.game = game;
        this.input = new Input();
        View view = new View(this) {
            @Override
            protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                h.screenWidth = width;
                h.screenHeight = height;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Only touch-downs reach the input in this stub, while the real backend also
                // tracks moves and lifts.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    input.touchDown((int) event.getX(), (int) event.getY());
                }
                return true;
            }
        };
        setContentView(view);
        h.c = new Audio();
        h.d = input;
        h.e = new Files(this);
        h.g = new com.badlogic.gdx.graphics.d();
        // Create runs at once inside initialize here, while the real backend runs it on its render
        // thread once the GL surface exists.
        game.a();
    }

    public g getApplicationListener() {
        return game;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (game != null && !running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    @Override
    protected void onPause() {
        running = false;
        handler.removeCallbacks(frame);
        if (game != null) game.c();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (game != null) game.e();
        super.onDestroy();
    }
}
