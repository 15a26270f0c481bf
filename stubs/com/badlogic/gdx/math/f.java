/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.math;

/** A rectangle: c, d are x, y of its lower left corner, e, f its width and height. */
public class f {
    public float c;
    public float d;
    public float e;
    public float f;

    public f(float x, float y, float width, float height) {
        this.c = x;
        this.d = y;
        this.e = width;
        this.f = height;
    }

    public float a() {
        return c;
    }

    public float b() {
        return d;
    }

    public float c() {
        return e;
    }

    public float d() {
        return f;
    }

    /** Contains the point, edges included. */
    public boolean a(float x, float y) {
        return x >= c && x <= c + e && y >= d && y <= d + f;
    }
}
