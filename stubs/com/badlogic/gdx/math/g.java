/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.math;

/** A 2D vector: d is x, e is y. */
public class g {
    public float d;
    public float e;

    public g() {
    }

    public g(float x, float y) {
        this.d = x;
        this.e = y;
    }

    /** Adds and returns itself. */
    public g a(float x, float y) {
        this.d += x;
        this.e += y;
        return this;
    }
}
