/*
 * Draws the GameWorld through a shared batch, with a camera that follows the player upward.
 * updateCamera raises camera.a.b to the player's position.e, never lowers it, and then passes
 * camera.f to the batch. renderAll draws background, scenery, platforms and player in that order.
 * Background and scenery are placed from camera.a, so they move with the camera.
 */
package com.dallavik.logic;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.h;
import com.dallavik.game.Assets;
import com.dallavik.world.Platform;

public class WorldRenderer {

    i camera;
    g batch;
    GameWorld world;

    public WorldRenderer(g batch, GameWorld world) {
        this.world = world;
        camera = new i(10, 20);
        camera.a.a(5, 10, 0);
        this.batch = batch;
    }

    private void drawScenery() {
        batch.a(Assets.scenery, camera.a.a - 5, camera.a.b - 10,
                10, 6.6666665f);
    }

    private void drawPlatforms() {
        for (final Platform p : world.platforms) {
            batch.a(Assets.platform, p.position.d, p.position.e, 1.5f,
                    0.5f);
        }
    }

    private void drawBob() {
        l keyframe = null;
        // STILL and HIT both loop bobStillAnim in mode 0; a state not listed here leaves keyframe
        // null.
        switch (world.bob.state) {
            case JUMP:
                keyframe = Assets.bobJump;
                break;
            case STILL:
                keyframe = Assets.bobStillAnim.getFrame(world.bob.stateTime, 0);
                break;
            case FALL:
                keyframe = Assets.bobFall;
                break;
            case HIT:
                keyframe = Assets.bobStillAnim.getFrame(world.bob.stateTime, 0);
                break;
            default:
                break;
        }
        // The player is drawn 0.5 below position.e at a size of 0.5 by 0.5.
        batch.a(keyframe,
                world.bob.position.d, world.bob.position.e - 0.5f, 0.5f, 0.5f);
    }

    public void render() {
        renderAll();
    }

    public void updateCamera(final float deltaTime) {
        if (world.bob.position.e > camera.a.b) {
            camera.a.b = world.bob.position.e;
        }
        camera.a();
        batch.a(camera.f);
    }

    public void renderAll() {
        batch.f();
        drawBackground();
        batch.g();
        drawScenery();
        drawPlatforms();
        drawBob();
    }

    public void drawBackground() {
        batch.a(Assets.background, camera.a.a - 5, camera.a.b - 10,
                10, 20);
    }

    /**
     * Returns the camera's own field, so callers share it and can change it.
     */
    public h getCameraPosition() {
        return camera.a;
    }
}
