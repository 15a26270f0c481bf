/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.math;

/** A 4 by 4 matrix, column major. */
public class Matrix4 {
    public final float[] val = new float[16];

    /** An orthographic projection of the rectangle at x, y of the given size. */
    public void setOrtho(float x, float y, float width, float height) {
        java.util.Arrays.fill(val, 0);
        val[0] = 2 / width;
        val[5] = 2 / height;
        val[10] = -1;
        val[12] = -(2 * x + width) / width;
        val[13] = -(2 * y + height) / height;
        val[15] = 1;
    }
}
