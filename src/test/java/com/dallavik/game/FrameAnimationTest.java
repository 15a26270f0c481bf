/*
 * Checks FrameAnimation's frame choice with 0.2 s frames: 0.3 s gives index 1, and 0.7 s gives 3,
 * which wraps to 0 in mode 0 but stops at the last index, 2, in mode 1.
 */
package com.dallavik.game;

import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.l;

import org.junit.Test;

public class FrameAnimationTest {

    @Test
    public void playModeOneHoldsTheLastFrameOthersLoop() {
        l[] frames = {new l(null, 1, 1), new l(null, 1, 1), new l(null, 1, 1)};
        FrameAnimation animation = new FrameAnimation(0.2f, frames);
        assertSame(frames[1], animation.getFrame(0.3f, 0));
        assertSame(frames[0], animation.getFrame(0.7f, 0));
        assertSame(frames[2], animation.getFrame(0.7f, 1));
    }
}
