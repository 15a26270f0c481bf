/* Stand-in for the game engine's Android backend (not the real library): written from its callers. */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
}
