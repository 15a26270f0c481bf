/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.o;

/** A region of a texture. */
public class l {
    public l(o texture, int width, int height) {
    }

    public l(l region, int x, int y, int width, int height) {
    }
}
