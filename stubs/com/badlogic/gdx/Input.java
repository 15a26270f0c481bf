/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx;

/** Touch input: the backend records touch-downs and hands the latest to the next frame. */
public class Input {
    private boolean pending;
    private boolean justTouched;
    private int pendingX, pendingY, x, y;

    public synchronized void touchDown(int x, int y) {
        pending = true;
        pendingX = x;
        pendingY = y;
    }

    /** Called by the backend before each frame. */
    public synchronized void nextFrame() {
        justTouched = pending;
        pending = false;
        if (justTouched) {
            x = pendingX;
            y = pendingY;
        }
    }

    /** Touched since the last frame. */
    public synchronized boolean c() {
        return justTouched;
    }

    /** x of the last touch in screen pixels. */
    public synchronized int a() {
        return x;
    }

    /** y of the last touch in screen pixels, from the top. */
    public synchronized int b() {
        return y;
    }
}
