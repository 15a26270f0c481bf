/*
 * Runs one round of the jumping game. update handles the first touch and moves the player and
 * platforms. It then checks for a landing and for a fall that is too far, reporting each event to
 * the WorldListener. Platforms sit in a FIFO queue that always holds seven: a high enough landing
 * drops the oldest and appends a new top platform. maxY tracks the highest position.e the player
 * has reached.
 */
package com.dallavik.logic;

import com.badlogic.gdx.math.g;
import com.dallavik.effect.Effect;
import com.dallavik.effect.EffectSystem;
import com.dallavik.world.Platform;
import com.dallavik.world.Player;
import com.dallavik.world.PlayerState;

import java.util.LinkedList;
import java.util.Queue;

public class GameWorld {

    public static final g gravity = new g(0, -90);
    Queue<Platform> platforms;

    public final Player bob;
    public int score;
    public Platform topPlatform;
    public float maxY;

    public GameState state;

    Effect effects;
    private final WorldListener listener;

    public GameWorld(final WorldListener listener) {
        platforms = new LinkedList<Platform>();
        bob = new Player(5, 0);
        int y = 4;
        // Indices 1 to 7 get i % 3 * 4 (4, 8, 0, 4, ...) and y values 4, 8, ... 28; topPlatform
        // ends as index 7.
        for (int i = 1; i < 8; i++) {
            topPlatform = new Platform(i % 3 * 4.0f, y, i);
            platforms.add(topPlatform);
            y += 4;
        }
        maxY = 0;
        score = 0;
        state = GameState.RUNNING;
        this.listener = listener;
    }

    private void updatePlatforms(final float deltaTime) {
        for (final Platform p : platforms) {
            p.update(deltaTime);
        }
    }

    private void recyclePlatform(final Platform platform) {
        // Example: landing on index 5 with index 1 oldest gives 5 - 1 = 4 > 3. Index 1 is removed,
        // and index 8 is added with 7 % 3 * 4 = 4 and the old top's position.e plus 4. The queue
        // is never empty here, so peek returns a platform.
        if (platform.index > 3 && platform.index - platforms.peek().index > 3) {
            platforms.poll();
            topPlatform = new Platform(topPlatform.index % 3 * 4.0f,
                    topPlatform.position.e + 4, topPlatform.index + 1);
            platforms.add(topPlatform);
        }
    }

    private boolean isAlive() {
        // Example: with maxY at 30, a position.e below 20 ends the round.
        return !(maxY - 10 > bob.position.e);
    }

    private void processCollisions() {
        checkCollisions();
    }

    private void updateBob(final float deltaTime) {
        bob.update(deltaTime);
        maxY = Math.max(bob.position.e, maxY);
    }

    private void checkCollisions() {
        if (bob.velocity.e > 0) {
            return;
        }

        if (bob.state == PlayerState.STILL) {
            return;
        }

        // Only the first platform under the falling player counts.
        for (final Platform p : platforms) {
            // Matches when position.e lies within 0.25 of p.position.e + 0.5 and position.d lies
            // between p.position.d - 0.5 and p.position.d + 1.5.
            if (bob.position.e < p.position.e + 0.5f + 0.25f
                    && bob.position.e > p.position.e + 0.5f - 0.25f
                    && bob.position.d < p.position.d + 1.5f
                    && bob.position.d + 0.5f > p.position.d) {
                bob.land(p);
                listener.onPlatformLanded(p);
                recyclePlatform(p);
                // The break is also required because recyclePlatform changes the queue
                // mid-iteration; continuing the loop would throw ConcurrentModificationException.
                break;
            }
        }
    }

    public void update(float deltaTime, final boolean touched) {
        if (touched && bob.state == PlayerState.STILL) {
            listener.onGameStart();
            bob.jump();
        }
        updateBob(deltaTime);
        updatePlatforms(deltaTime);
        // Once the player is HIT this branch is skipped, so onGameOver fires only once.
        if (bob.state != PlayerState.HIT) {
            processCollisions();
            if (!isAlive()) {
                state = GameState.GAME_OVER;
                bob.state = PlayerState.HIT;
                listener.onGameOver();
            }
        }
    }

    /**
     * Passes the renderer's own camera.a object rather than a copy, so later changes to it are
     * visible to EffectSystem.
     */
    public void initEffects(final WorldRenderer renderer) {
        effects = new EffectSystem(renderer.getCameraPosition(), bob);
    }
}
