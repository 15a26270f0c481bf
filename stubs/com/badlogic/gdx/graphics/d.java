/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics;

/** GL calls; there is no output. */
public class d {
    public void glClear(int mask) {
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
    }
}
