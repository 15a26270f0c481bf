/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx;

/**
 * The game: created once by the backend, then rendered frame by frame through its current screen.
 */
public abstract class g {
    private s screen;

    /** Create. */
    public abstract void a();

    /** Sets the current screen. */
    public void a(s screen) {
        this.screen = screen;
    }

    public s getScreen() {
        return screen;
    }

    /** Renders a frame: the current screen with this frame's delta time. */
    public void b() {
        if (screen != null) screen.a(h.deltaTime);
    }

    /** Pause. */
    public void c() {
        if (screen != null) screen.c();
    }

    /** Dispose. */
    public void e() {
    }
}
