package com.dallavik.screens;

import com.dallavik.GameDriver;
import com.dallavik.logic.GameWorld;
import com.dallavik.world.Platform;

import java.lang.reflect.Field;
import java.util.Queue;

/** Plays runs through taps; the test only holds the moving platforms still where it wants them. */
class Play {
    @SuppressWarnings("unchecked")
    static Queue<Platform> platforms(GameWorld world) throws Exception {
        Field field = GameWorld.class.getDeclaredField("platforms");
        field.setAccessible(true);
        return (Queue<Platform>) field.get(world);
    }

    /** Holds every platform still at x: 4 is under the player, 0 is out of its way. */
    static void holdPlatforms(GameScreen screen, float x) throws Exception {
        for (Platform p : platforms(screen.world)) {
            p.velocity.d = 0;
            p.position.d = x;
        }
    }

    /** The first tap begins the run; the player is then at rest on the floor. */
    static void begin(GameDriver driver) {
        driver.tap(160, 450);
        GameDriver.frames(2);
    }

    /** Jumps hops times, each time onto the platform above. */
    static void climb(GameDriver driver, int hops) throws Exception {
        for (int i = 0; i < hops; i++) {
            holdPlatforms((GameScreen) driver.screen(), 4);
            driver.tap(160, 450);
            GameDriver.frames(60);
        }
    }

    /** Jumps with the platforms out of the way and falls until the run ends. */
    static void fall(GameDriver driver) throws Exception {
        holdPlatforms((GameScreen) driver.screen(), 0);
        driver.tap(160, 450);
        GameDriver.frames(120);
    }
}
