/*
 * Runs one play session as a small state machine: each frame update advances the ready, running or
 * over state, and then draw shows the score and that state's overlay. A tap or the restarted flag
 * starts a run. While running, taps go to the GameWorld, and landings raise the score through the
 * WorldListener. The run ends when the world's own state reports game over. At that point the
 * score goes to the host once, and attempts and elapsed time are checked against the play limits.
 * The game-over buttons let the player retry, open challenges, return to the menu or cycle the
 * theme.
 */
package com.dallavik.screens;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.s;
import com.dallavik.game.Assets;
import com.dallavik.game.JumperGame;
import com.dallavik.logic.GameWorld;
import com.dallavik.logic.WorldListener;
import com.dallavik.logic.WorldRenderer;
import com.dallavik.world.Platform;

public class GameScreen extends s {
    /**
     * Virtual size the camera is built from; every hard-coded button and text position below is in
     * this 320 by 480 space.
     */
    final int screenWidth = 320;
    final int screenHeight = 480;

    JumperGame game;
    i camera;
    h touchPoint;
    b font;
    /**
     * Holds the wall-clock start of a run, then is overwritten with that run's length in
     * milliseconds once the world ends the run; that length is what gets compared and submitted.
     */
    Long startTime;
    int score = 0;
    int tapCount = 0;
    public boolean restarted = false;
    public boolean newMedal = false;
    /**
     * The limit fires only when attempts exceeds this, so the end of the fifth started run is the
     * first to trigger it.
     */
    int maxAttempts = 4;
    /**
     * Milliseconds of accumulated play, four minutes, after which the limit fires if more than one
     * attempt was made.
     */
    int timeLimit = 240000;
    /**
     * Both are copied into the next GameScreen on retry and reset to zero whenever the host is
     * told the limit was reached.
     */
    public long elapsedTime = 0;
    public int attempts = 0;
    // Button positions
    f scoreBounds;
    f gameOverBounds;
    f retryButton;
    f challengeButton;
    f levelSelectorBounds;
    f prevButton;
    f nextButton;
    f mainMenuButton;
    f medalBounds;

    WorldListener listener;
    WorldRenderer renderer;
    GameWorld world;
    /**
     * Makes updateGameOver report the score only once per game over; cleared again in the ready
     * state.
     */
    private boolean scoreSaved = false;

    public GameState state;

    public GameScreen(final JumperGame game) {
        this.game = game;
        camera = new i(screenWidth, screenHeight);
        camera.a.a(screenWidth / 2f, screenHeight / 2f, 0);

        touchPoint = new h();
        font = Assets.font;
        scoreBounds = new f(95, 365, 50, 30);
        // Each element is placed from the one above it, so moving scoreBounds shifts the whole
        // column, and the arrows follow levelSelectorBounds.
        gameOverBounds = new f(60, scoreBounds.b() - 30 - 15, 80, 30);
        retryButton = new f(120, gameOverBounds.b() - 30 - 15, 100, 30);
        challengeButton = new f(90, retryButton.b() - 30 - 15, 160, 30);
        levelSelectorBounds = new f(110, challengeButton.b() - challengeButton.d() - 10, 100, 30);
        prevButton = new f(levelSelectorBounds.a() - 30, levelSelectorBounds.b(), 20, 30);
        nextButton = new f(levelSelectorBounds.a() + levelSelectorBounds.c() + 10, levelSelectorBounds.b(), 20, 30);
        mainMenuButton = new f(90, levelSelectorBounds.b() - 30 - 15, 160, 30);
        medalBounds = new f(85, mainMenuButton.b() - 40 - 15, 160, 30);

        state = GameState.GAME_READY;

        listener = new WorldListener() {
            @Override
            public void onGameStart() {
                Assets.playSound(Assets.jumpSound);
            }

            @Override
            public void onPlatformLanded(Platform platform) {
                // Keeps the highest platform index landed on, so landing again on a lower platform
                // never lowers the score.
                if (score < platform.index) score = platform.index;
            }

            @Override
            public void onGameOver() {
            }
        };
        world = new GameWorld(listener);
        renderer = new WorldRenderer(game.batch, world);
        // renderer is built from world and then handed back to it, so this order is fixed.
        world.initEffects(renderer);

        Assets.refreshTheme();
    }

    public void update(float deltaTime) {
        // Caps the step at 0.1 so that one long frame gap cannot move the world a large distance
        // in a single update.
        if (deltaTime > 0.1f) deltaTime = 0.1f;
        switch (state) {
            case GAME_READY:
                // Cleared here so the next game over saves again.
                scoreSaved = false;
                startGame();
                break;
            case GAME_RUNNING:
                updateRunning(deltaTime);
                break;
            case GAME_PAUSED:
                break;
            case GAME_OVER:
                updateGameOver();
                break;
        }
    }

    @Override
    public void a(float delta) {
        // Update runs before draw, so each frame shows the state just computed.
        update(delta);
        draw(delta);
    }

    public void draw(float delta) {
        com.badlogic.gdx.h.g.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        game.batch.b();

        // The world is drawn only while running; the score line below is drawn in every state.
        if (state == GameState.GAME_RUNNING) renderer.render();

        camera.a();
        game.batch.a(camera.f);
        game.batch.g();
        font.a(game.batch, "Score:" + String.valueOf(score), scoreBounds.a(), scoreBounds.b() + 10 + 10);
        switch (state) {
            case GAME_READY:
                drawInstructions();
                break;
            case GAME_PAUSED:
                break;
            case GAME_OVER:
                drawGameOver();
                break;
        }
        game.batch.d();
    }

    private void updateRunning(float deltaTime) {
        if (com.badlogic.gdx.h.d.c()) {
            camera.a(touchPoint.a(com.badlogic.gdx.h.d.a(), com.badlogic.gdx.h.d.b(), 0));
            // The same tap is counted here and also passed to world.update for this frame.
            tapCount += 1;
        }
        world.update(deltaTime, com.badlogic.gdx.h.d.c());
        renderer.updateCamera(deltaTime);

        // This is the com.dallavik.logic enum, not this package's GameState.
        if (world.state == com.dallavik.logic.GameState.GAME_OVER) {
            state = GameState.GAME_OVER;
            // Turns startTime into the run's length; for example, a start at 10000 and an end at
            // 70000 leave 60000, which is also added to elapsedTime.
            startTime = (System.currentTimeMillis() - startTime);
            elapsedTime += this.startTime;
            // after too many attempts, or a long session with several attempts, notify the host
            if (this.attempts > maxAttempts) {
                game.host.onPlayLimitReached();
                elapsedTime = 0;
                attempts = 0;
            } else if (elapsedTime > timeLimit && this.attempts > 1) {
                // For example, two attempts totalling 250000 ms reach this branch, while a single
                // long attempt never does, because attempts must exceed 1.
                game.host.onPlayLimitReached();
                elapsedTime = 0;
                attempts = 0;
            }
        }
    }

    private void startGame() {
        // A screen created by Retry has restarted set, so it starts without waiting for a tap.
        if (com.badlogic.gdx.h.d.c() || restarted) {
            Assets.playSound(Assets.clickSound);
            state = GameState.GAME_RUNNING;
            // Passes the starting tap to the world with a zero time step.
            world.update(0, com.badlogic.gdx.h.d.c());
            startTime = System.currentTimeMillis();
            tapCount = 0;
            // Counted once per started run; it is carried into retries and drives the play-limit
            // check.
            attempts++;
        }
    }

    private void updateGameOver() {
        if (!scoreSaved) {
            this.newMedal = game.host.checkMedals(score);
            // A higher score is always submitted; an equal score is submitted only if this run's
            // length, held in startTime, is below the host's best time.
            if (score > game.host.getHighScore()) {
                game.host.submitScore(score, tapCount, startTime);
            } else if (score == game.host.getHighScore()) {
                if (startTime < game.host.getBestTime()) {
                    game.host.submitScore(score, tapCount, startTime);
                }
            }
            scoreSaved = true;
        }

        if (com.badlogic.gdx.h.d.c()) {
            camera.a(touchPoint.a(com.badlogic.gdx.h.d.a(), com.badlogic.gdx.h.d.b(), 0));
            // Only the first button in this chain that matches the touch acts.
            if (retryButton.a(touchPoint.a, touchPoint.b)) {
                // Retry replaces this screen with a new one instead of resetting it. It copies
                // attempts and elapsed time and sets restarted.
                GameScreen next = new GameScreen(game);
                next.restarted = true;
                next.attempts = this.attempts;
                next.elapsedTime = this.elapsedTime;
                game.a(next);
            } else if (challengeButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                game.host.showChallenge();
            } else if (mainMenuButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                game.a(new MenuScreen(game));
            } else if (prevButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                Assets.theme--;
                // Wraps backwards; with three theme names, 0 becomes -1 and then 2.
                if (Assets.theme < 0) Assets.theme = Assets.themeNames.length - 1;
            } else if (nextButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                // Wraps forwards; with three names, 2 becomes 0.
                Assets.theme = (Assets.theme + 1) % Assets.themeNames.length;
            }
        }
    }

    private void drawInstructions() {
        font.a(game.batch, "Instructions!", 60f, 220f + 110f);
        font.a(game.batch, "Tap on screen to", 30f, 200f + 100f);
        font.a(game.batch, "jump on", 100f, 180f + 90f);
        font.a(game.batch, "Platforms", 80f, 160f + 80f);
        font.a(game.batch, "Ready ?", 110f, 100f + 50f);
        font.a(game.batch, "Tap to begin", 60f, 80f + 40f);
    }

    private void drawGameOver() {
        font.a(game.batch, "Game Over :(", gameOverBounds.a(), gameOverBounds.b() + 10 + 10);
        font.a(game.batch, "Retry", retryButton.a(), retryButton.b() + 10 + 10);
        font.a(game.batch, "Challenge", challengeButton.a(), challengeButton.b() + 10 + 10);
        font.a(game.batch, "Main Menu", mainMenuButton.a(), mainMenuButton.b() + 10 + 10);
        // Taking theme modulo the name count keeps the lookup inside the array for any
        // non-negative theme.
        font.a(game.batch, Assets.themeNames[Assets.theme % Assets.themeNames.length], levelSelectorBounds.a(), levelSelectorBounds.b() + levelSelectorBounds.d() / 2 + 5);
        font.a(game.batch, "<", prevButton.a(), prevButton.b() + prevButton.d() / 2 + 5);
        font.a(game.batch, ">", nextButton.a(), nextButton.b() + nextButton.d() / 2 + 5);
        // Set from the host's checkMedals result when the game-over score was saved.
        if (newMedal) {
            font.a(game.batch, "Congrats!!", medalBounds.a(), medalBounds.b() + 10 + 10);
            font.a(game.batch, "New Medals", medalBounds.a() - 10, medalBounds.b() - 10);
            font.a(game.batch, "Received", medalBounds.a() + 5, medalBounds.b() - 30);
        }

    }

}
