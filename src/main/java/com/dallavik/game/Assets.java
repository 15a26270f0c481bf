/*
 * Loads game art, sound and music into static fields shared by the whole game. load fills the
 * fixed assets once. refreshTheme then replaces background, platform, scenery and music: it stops
 * the old music before a theme loader overwrites the reference, and starts the new music
 * afterwards. theme selects the set: 1 to 4 pick forest, ocean, city or desert, and 0 picks one at
 * random on each refresh. playSound and playMusic consult Settings.soundEnabled.
 */
package com.dallavik.game;

import com.badlogic.gdx.b.c;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.h;

import java.util.Random;

/**
 * Holds game textures and other assets.
 */
public class Assets {
    public static o loadTexture(final String file) {
        return new o(h.e.b(file));
    }

    public static l logo;
    public static l soundOnButton;
    public static l soundOffButton;
    public static l background;
    public static l scenery;
    public static l platform;
    public static l bobStillSheet;
    public static l bobJump;
    public static l bobFall;
    public static FrameAnimation bobStillAnim;
    public static com.badlogic.gdx.b.a_2 music;
    public static c jumpSound;
    public static c clickSound;
    public static b font;
    /**
     * Indices match the switch in pickTheme, from 1 for forest to 4 for desert; index 0 labels the
     * random mode.
     */
    public static String[] themeNames = {"random", "forest", " ocean", " city ", "desert"};
    /**
     * Zero or any negative value means random; pickTheme restores 0 after drawing a theme, so the
     * next refresh draws again.
     */
    public static int theme = 0;

    public static void load() {
        logo = new l(loadTexture("images/logo.png"), 414, 215);
        soundOnButton = new l(loadTexture("images/soundon.png"), 130, 127);
        soundOffButton = new l(loadTexture("images/soundoff.png"), 117, 127);
        bobStillSheet = new l(loadTexture("images/pixel_still_ani.png"), 127, 114);
        bobJump = new l(loadTexture("images/pixel_jump.png"), 127, 150);
        bobFall = new l(loadTexture("images/pixel_fall.png"), 127, 149);
        // Three frames built from bobStillSheet, each held for 0.2 of stateTime; WorldRenderer
        // loops them for the STILL and HIT states.
        bobStillAnim = new FrameAnimation(0.2f,
                new l(bobStillSheet, 0, 0, 127, 118),
                new l(bobStillSheet, 0, 124, 127, 113),
                new l(bobStillSheet, 0, 248, 127, 113));
        font = new b(h.e.b("font.fnt"));

        jumpSound = h.c.a(h.e.b("sound/jump.wav"));
        clickSound = h.c.a(h.e.b("sound/click.wav"));
    }

    public static void playSound(final c sound) {
        if (Settings.soundEnabled) {
            sound.a(1);
        }
    }

    /**
     * stopMusic must run before pickTheme, because each theme loader overwrites music and the old
     * one could no longer be reached. playMusic needs music set, so it must follow pickTheme.
     */
    public static void refreshTheme() {
        stopMusic();
        pickBackground();
        pickTheme();
        playMusic();
    }

    /**
     * music stays null until a theme loader has run, so calling this before refreshTheme throws
     * NullPointerException. Only the final call depends on soundEnabled.
     */
    public static void playMusic() {
        music.a(true);
        music.a(0.5f);
        if (Settings.soundEnabled) {
            music.a();
        }
    }

    public static void loadDesertTheme() {
        platform = new l(loadTexture("images/platformsand.png"), 190, 47);
        music = h.c.b(h.e.b("sound/breeze.mp3"));
        scenery = new l(loadTexture("images/desert.png"), 367, 232);
    }

    public static void loadCityTheme() {
        platform = new l(loadTexture("images/platformiron.png"), 190, 47);
        music = h.c.b(h.e.b("sound/city.mp3"));
        scenery = new l(loadTexture("images/city.png"), 367, 232);
    }

    public static void loadOceanTheme() {
        platform = new l(loadTexture("images/platformsurf.png"), 183, 23);
        music = h.c.b(h.e.b("sound/ocean.mp3"));
        scenery = new l(loadTexture("images/ocean.png"), 367, 232);
    }

    public static void loadForestTheme() {
        platform = new l(loadTexture("images/platformwood.png"), 190, 55);
        music = h.c.b(h.e.b("sound/forest.mp3"));
        scenery = new l(loadTexture("images/forest.png"), 367, 220);
    }

    private static void stopMusic() {
        // music is still null on the first refresh.
        if (music != null) {
            music.b();
        }
    }

    private static void pickTheme() {
        // A theme of 0 means a random theme is chosen on every refresh.
        boolean isRandom = false;
        if (theme <= 0) {
            isRandom = true;
            // nextInt(4) gives 0 to 3, so the drawn theme is 1 to 4.
            theme = new Random().nextInt(4) + 1;
        }
        // Folds values past the last name back into range: 5 becomes 0 and falls to the desert
        // default, 6 becomes 1 for forest.
        theme %= themeNames.length;

        switch (theme) {
            case 1:
                loadForestTheme();
                break;
            case 2:
                loadOceanTheme();
                break;
            case 3:
                loadCityTheme();
                break;
            case 4:
                loadDesertTheme();
                break;
            default:
                loadDesertTheme();
        }
        if (isRandom) {
            theme = 0;
        }
    }

    private static void pickBackground() {
        final Random r = new Random();
        String filename = "images/sunny.png";
        // nextInt(3) yields only 0 to 2, giving three equally likely backgrounds; the default
        // branch cannot be reached.
        switch (r.nextInt(3)) {
            case 0:
                filename = "images/sunny.png";
                break;
            case 1:
                filename = "images/evening.png";
                break;
            case 2:
                filename = "images/night.png";
                break;
            default:
                break;
        }
        background = new l(loadTexture(filename), 325, 564);
    }
}
