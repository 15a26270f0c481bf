/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics;

/** A texture; its file is read when it is made, but the image is not decoded. */
public class o {
    public o(com.badlogic.gdx.c.a_2 file) {
        file.readBytes();
    }
}
