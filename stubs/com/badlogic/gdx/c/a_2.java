/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.c;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** A file handle: an asset (read only) or a local file. */
public class a_2 {
    private final AssetManager assets;
    private final String assetPath;
    private final File file;

    public a_2(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
        this.file = null;
    }

    public a_2(File file) {
        this.assets = null;
        this.assetPath = null;
        this.file = file;
    }

    public String path() {
        return file != null ? file.getPath() : assetPath;
    }

    /** The file of that name in the same folder. */
    public a_2 sibling(String name) {
        return file != null ? new a_2(new File(file.getParentFile(), name))
                : new a_2(assets, new File(new File(assetPath).getParent(), name).getPath());
    }

    /** Reads the whole file. */
    public byte[] readBytes() {
        try (InputStream in = file != null ? new FileInputStream(file) : assets.open(assetPath)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + (file != null ? file : assetPath), e);
        }
    }

    /** Reads the whole file as text. */
    public String i() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** Writes text, appending when append is true. */
    public void a(String text, boolean append) {
        if (file == null) throw new RuntimeException("Cannot write an internal file: " + assetPath);
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }
}
