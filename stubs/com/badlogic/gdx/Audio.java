/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx;

/** Makes sounds and music from files, which are read; nothing is decoded or played aloud. */
public class Audio {
    public com.badlogic.gdx.b.c a(com.badlogic.gdx.c.a_2 file) {
        file.readBytes();
        return new com.badlogic.gdx.b.c();
    }

    public com.badlogic.gdx.b.a_2 b(com.badlogic.gdx.c.a_2 file) {
        file.readBytes();
        return new com.badlogic.gdx.b.a_2(file);
    }
}
