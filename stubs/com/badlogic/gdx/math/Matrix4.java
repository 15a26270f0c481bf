/* Stand-in for the game engine (not the real library): written from its callers in this project. */
package com.badlogic.gdx.math;

/** The camera's combined matrix; the sprite batch that takes it draws nothing, so it holds no values. */
public class Matrix4 {
}
