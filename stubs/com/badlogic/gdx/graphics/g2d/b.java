/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics.g2d;

/** A bitmap font; drawing makes no output. */
public class b {
    public b(com.badlogic.gdx.c.a_2 file) {
    }

    /** Draws text at x, y. */
    public void a(g batch, CharSequence text, float x, float y) {
    }
}
