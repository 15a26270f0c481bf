/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.o;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A bitmap font: its .fnt file and the page images that it names are read; drawing makes no output. */
public class b {
    public b(com.badlogic.gdx.c.a_2 file) {
        Matcher page = Pattern.compile("^page id=\\d+ file=\"([^\"]+)\"", Pattern.MULTILINE).matcher(file.i());
        while (page.find()) new o(file.sibling(page.group(1)));
    }

    /** Draws text at x, y. */
    public void a(g batch, CharSequence text, float x, float y) {
    }
}
