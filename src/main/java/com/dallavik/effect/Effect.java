/*
 * Empty interface; GameWorld holds its EffectSystem through this type.
 */
package com.dallavik.effect;

public interface Effect {
}
