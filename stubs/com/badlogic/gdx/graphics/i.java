/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.h;

/** An orthographic camera over a viewport measured in world units. */
public class i {
    /** Position: the centre of the view. */
    public final h a = new h();
    /** The combined projection and view matrix. */
    public final Matrix4 f = new Matrix4();
    private final float width;
    private final float height;

    public i(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Update; nothing is drawn, so the matrix needs no values. */
    public void a() {
    }

    /** Unprojects in place, from screen pixels (y down) to world units. */
    public h a(h screen) {
        float screenWidth = com.badlogic.gdx.h.screenWidth;
        float screenHeight = com.badlogic.gdx.h.screenHeight;
        screen.a(a.a + width * (screen.a / screenWidth - 0.5f),
                a.b + height * (0.5f - screen.b / screenHeight), 0);
        return screen;
    }
}
