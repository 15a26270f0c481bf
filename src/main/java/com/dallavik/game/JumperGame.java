/*
 * Top-level game object holding one shared batch and the GameHost. a creates the batch, loads
 * Settings and then Assets, and hands a new MenuScreen to a. e calls super.e before batch.c.
 */
package com.dallavik.game;

import com.badlogic.gdx.g;
import com.dallavik.host.GameHost;
import com.dallavik.screens.MenuScreen;

public class JumperGame extends g {
    public com.badlogic.gdx.graphics.g2d.g batch;
    public GameHost host;

    public JumperGame(final GameHost host) {
        this.host = host;
    }

    @Override
    public void a() {
        batch = new com.badlogic.gdx.graphics.g2d.g();
        Settings.load();
        Assets.load();
        a(new MenuScreen(this));
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void e() {
        super.e();
        batch.c();
    }

}
