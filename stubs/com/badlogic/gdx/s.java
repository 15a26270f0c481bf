/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx;

/** A screen of the game; render and pause do nothing unless overridden. */
public class s {
    /** Render with the frame's delta time in seconds. */
    public void a(float delta) {
    }

    /** Pause. */
    public void c() {
    }
}
