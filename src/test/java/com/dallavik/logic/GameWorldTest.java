/*
 * Drives GameWorld directly through update, with a listener that records the last platform landed
 * on and counts game-over calls. Each test sets positions, velocities and state by hand and checks
 * what one or two small steps do.
 */
package com.dallavik.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallavik.world.Platform;
import com.dallavik.world.PlayerState;

import org.junit.Test;

public class GameWorldTest {
    Platform landed;
    int gameOvers;

    /**
     * JUnit makes a fresh instance for each test method, so landed and gameOvers start at null and
     * 0 every time.
     */
    final GameWorld world = new GameWorld(new WorldListener() {
        public void onGameStart() {
        }

        public void onPlatformLanded(Platform p) {
            landed = p;
        }

        public void onGameOver() {
            gameOvers++;
        }
    });

    /** Holds the first platform still at x 4.5, under the player at x 5. */
    Platform firstPlatform() {
        Platform p = world.platforms.peek();
        p.velocity.d = 0;
        p.position.d = 4.5f;
        return p;
    }

    @Test
    public void landsOnlyWhileFallingOntoAPlatformsTop() {
        Platform p = firstPlatform();
        world.bob.state = PlayerState.JUMP;
        // Half a unit above the platform's y, the player overlaps it, and only the sign of the y
        // velocity differs between the two steps.
        world.bob.position.e = p.position.e + 0.5f;
        world.bob.velocity.e = 5;
        world.update(0.001f, false);
        assertNull(landed);

        world.bob.velocity.e = -5;
        world.update(0.001f, false);
        assertEquals(p, landed);
        assertEquals(PlayerState.STILL, world.bob.state);
        // Landing puts the player's y one unit above the platform's y.
        assertEquals(p.position.e + 1, world.bob.position.e, 0.0001f);

        // Standing, the player rides along, and both bounds follow their positions.
        p.velocity.d = 2;
        world.update(0.5f, false);
        world.update(0.5f, false);
        // After two half-second steps at x speed 2, each left edge is its position minus a fixed
        // half width: 0.75 for the platform, 0.25 for the player.
        assertEquals(p.position.d - 0.75f, p.bounds.c, 0.0001f);
        assertEquals(world.bob.position.d - 0.25f, world.bob.bounds.c, 0.0001f);
    }

    @Test
    public void theRunEndsOnceMoreThanTenBelowTheHighestPoint() {
        world.maxY = 30;
        world.bob.state = PlayerState.FALL;
        world.bob.position.e = 20.1f;
        // A zero delta keeps everything in place, so only the height rule is checked, and 20.1 is
        // within 10 of maxY 30.
        world.update(0, false);
        assertEquals(GameState.RUNNING, world.state);

        world.bob.position.e = 19.9f;
        world.update(0, false);
        // The second update shows the listener hears game over once, not again on each later step.
        world.update(0, false);
        assertEquals(GameState.GAME_OVER, world.state);
        assertEquals(1, gameOvers);
    }
}
