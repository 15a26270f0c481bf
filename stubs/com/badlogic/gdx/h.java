/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx;

/** The engine's globals, installed by the backend for the running activity. */
public class h {
    public static Audio c;
    public static Input d;
    public static Files e;
    public static com.badlogic.gdx.graphics.d g;
    /** Seconds since the previous frame. */
    public static float deltaTime;
    /** The size of the game's view in pixels. */
    public static int screenWidth, screenHeight;
}
