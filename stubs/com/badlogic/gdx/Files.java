/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx;

import android.content.Context;

import java.io.File;

/** File handles: internal ones are the app's assets, local ones live in its files folder. */
public class Files {
    private final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public com.badlogic.gdx.c.a_2 b(String path) {
        return new com.badlogic.gdx.c.a_2(context.getAssets(), path);
    }

    public com.badlogic.gdx.c.a_2 c(String path) {
        return new com.badlogic.gdx.c.a_2(new File(context.getFilesDir(), path));
    }
}
