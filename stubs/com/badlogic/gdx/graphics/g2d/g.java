/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/** A sprite batch; it draws nothing. */
public class g {
    /** Draws a region at x, y with a size. */
    public void a(l region, float x, float y, float width, float height) {
    }

    /** Sets the projection matrix. */
    public void a(Matrix4 projection) {
    }

    /** Begin. */
    public void b() {
    }

    /** End. */
    public void d() {
    }

    /** Blending off. */
    public void f() {
    }

    /** Blending on. */
    public void g() {
    }

    /** Dispose. */
    public void c() {
    }
}
