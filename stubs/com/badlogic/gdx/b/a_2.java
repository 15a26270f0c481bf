/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.b;

/** Music; it makes no output but knows its file and whether it plays. */
public class a_2 {
    public final com.badlogic.gdx.c.a_2 file;
    private boolean playing;

    public a_2(com.badlogic.gdx.c.a_2 file) {
        this.file = file;
    }

    /** Looping. */
    public void a(boolean looping) {
    }

    /** Volume. */
    public void a(float volume) {
    }

    /** Play. */
    public void a() {
        playing = true;
    }

    /** Stop. */
    public void b() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
