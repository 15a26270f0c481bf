/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.dallavik.game.android;

public final class AppConstants {
}
