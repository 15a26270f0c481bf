/*
 * Chooses an animation frame from elapsed time, either stopping on the last frame or looping.
 */
package com.dallavik.game;

import com.badlogic.gdx.graphics.g2d.l;

public class FrameAnimation {
    final float frameDuration;
    final l[] frames;

    public FrameAnimation(final float frameDuration, final l... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public l getFrame(final float stateTime,
                      final int playMode) {
        // Example with duration 0.2 and three frames: stateTime 0.9 gives index 4, clamped to 2 in
        // mode 1 or wrapped to 1 otherwise.
        int frame = (int) (stateTime / frameDuration);
        if (playMode == 1) {
            frame = Math.min(frames.length - 1, frame);
        } else {
            frame = frame % frames.length;
        }
        return frames[frame];
    }
}
