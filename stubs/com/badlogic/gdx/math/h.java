/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.math;

/** A 3D vector: a is x, b is y, c is z. */
public class h {
    public float a;
    public float b;
    public float c;

    /** Sets and returns itself. */
    public h a(float x, float y, float z) {
        this.a = x;
        this.b = y;
        this.c = z;
        return this;
    }
}
