/*
 * Shows the start menu: each frame it checks a single tap against the button rectangles, then
 * draws the logo, labels and sound icon. The first button that matches either launches a fresh
 * GameScreen, asks the host for profile, ranking, challenge or rating views, toggles sound, or
 * cycles the shared theme index. The rating button works only if the host allowed it when this
 * screen was built. Settings are saved from the c() override.
 */
package com.dallavik.screens;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.d;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.h;
import com.badlogic.gdx.s;
import com.dallavik.game.Assets;
import com.dallavik.game.JumperGame;
import com.dallavik.game.Settings;

public class MenuScreen extends s {
    /**
     * Coordinate space for the camera and for every hard-coded position below.
     */
    public final int screenWidth = 320;
    public final int screenHeight = 480;
    i camera;
    h touchPoint;
    b font;
    // Button positions
    f soundButton;
    f playButton;
    f profileButton;
    f levelSelectorBounds;
    f nextButton, prevButton;
    f rankingButton;
    f challengeButton;
    f rateButton;
    /**
     * Read once from the host in the constructor; while false, the Rate button is neither drawn
     * nor clickable.
     */
    boolean canRate = false;

    JumperGame game;

    public MenuScreen(JumperGame game) {
        this.game = game;
        this.camera = new i(screenWidth, screenHeight);
        camera.a.a(screenWidth / 2f, screenHeight / 2f, 0);
        soundButton = new f(10, 10, 48, 48);
        // The buttons stack downward from playButton, each placed from the previous one's b()
        // minus its d() minus 10, so moving playButton moves the column.
        playButton = new f(screenWidth / 2f - 60 / 2f, screenHeight / 2f, 60, 30);
        profileButton = new f(105, playButton.b() - playButton.d() - 10, 105, 30);
        rankingButton = new f(screenWidth / 2f - 120 / 2f, profileButton.b() - profileButton.d() - 10, 120, 30);
        challengeButton = new f(screenWidth / 2f - 140 / 2f, rankingButton.b() - rankingButton.d() - 10, 140, 30);
        levelSelectorBounds = new f(screenWidth / 2f - 100 / 2f, challengeButton.b() - challengeButton.d() - 10, 100, 30);
        prevButton = new f(levelSelectorBounds.a() - 30, levelSelectorBounds.b(), 20, 30);
        nextButton = new f(levelSelectorBounds.a() + levelSelectorBounds.c() + 10, levelSelectorBounds.b(), 20, 30);
        // rateButton is laid out even when canRate is false; the flag only gates drawing and
        // input.
        rateButton = new f(130, levelSelectorBounds.b() - levelSelectorBounds.d() - 10, 70, 30);
        touchPoint = new h();
        font = Assets.font;
        canRate = game.host.canRate();
        // Guarded because Assets.music can be null here.
        if (Assets.music != null) Assets.music.b();
    }

    @Override
    public void a(float delta) {
        handleInput();
        draw();
    }

    @Override
    public void c() {
        // Persists settings, including the sound toggle that handleInput changes only in memory.
        Settings.save();
    }

    public void handleInput() {
        // Only one button acts per tap, because the chain stops at the first match.
        if (com.badlogic.gdx.h.d.c()) {
            camera.a(touchPoint.a(com.badlogic.gdx.h.d.a(), com.badlogic.gdx.h.d.b(), 0));
            if (playButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                // A fresh GameScreen starts with zero attempts and elapsed time, so play-limit
                // counting restarts from the menu.
                game.a(new GameScreen(game));
            } else if (profileButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                game.host.showProfile();
            } else if (rankingButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                game.host.showRanking();
            } else if (challengeButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                game.host.showChallenge();
            } else if (soundButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                Settings.soundEnabled = !Settings.soundEnabled;
            } else if (canRate && rateButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                game.host.rateApp();
            } else if (prevButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                Assets.theme--;
                // Wraps to the last theme name when stepping below zero.
                if (Assets.theme < 0) Assets.theme = Assets.themeNames.length - 1;
            } else if (nextButton.a(touchPoint.a, touchPoint.b)) {
                Assets.playSound(Assets.clickSound);
                // Wraps back to the first theme name after the last one.
                Assets.theme = (Assets.theme + 1) % Assets.themeNames.length;
            }
        }
    }

    public void draw() {
        d gl = com.badlogic.gdx.h.g;
        gl.glClearColor(255, 255, 255, 0);
        gl.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        camera.a();
        game.batch.a(camera.f);

        game.batch.g();
        game.batch.b();
        // The logo is placed relative to the top of the 480-high space.
        game.batch.a(Assets.logo, 11, screenHeight - 186, 299f, 136f);

        font.a(game.batch, "Play", playButton.a(), playButton.b() + playButton.d() / 2 + 5);

        font.a(game.batch, "Profile", profileButton.a(), profileButton.b() + profileButton.d() / 2 + 5);

        font.a(game.batch, "Ranking", rankingButton.a(), rankingButton.b() + rankingButton.d() / 2 + 5);
        font.a(game.batch, "Challenge", challengeButton.a(), challengeButton.b() + challengeButton.d() / 2 + 5);

        // The modulo keeps the name lookup inside the array for non-negative theme values.
        font.a(game.batch, Assets.themeNames[Assets.theme % Assets.themeNames.length], levelSelectorBounds.a(), levelSelectorBounds.b() + levelSelectorBounds.d() / 2 + 5);
        font.a(game.batch, "<", prevButton.a(), prevButton.b() + prevButton.d() / 2 + 5);
        font.a(game.batch, ">", nextButton.a(), nextButton.b() + nextButton.d() / 2 + 5);
        if(canRate) {
            font.a(game.batch, "Rate", rateButton.a(), rateButton.b() + rateButton.d() / 2 + 5);
        }

        // Drawn after handleInput in the same frame, so a sound toggle shows immediately.
        if (Settings.soundEnabled)
            game.batch.a(Assets.soundOnButton, 10, 10, 32, 32);
        else
            game.batch.a(Assets.soundOffButton, 10, 10, 29, 32);

        game.batch.d();
    }
}
