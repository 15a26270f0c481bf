/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.b;

/** A sound; playing it makes no output. */
public class c {
    /** Plays at a volume. */
    public void a(float volume) {
    }
}
