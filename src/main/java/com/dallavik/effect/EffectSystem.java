/*
 * Holds the player, an origin position, one Hazard built from that origin and an empty particle
 * list. GameWorld passes in the renderer's camera position as the origin.
 */
package com.dallavik.effect;

import com.badlogic.gdx.math.h;
import com.dallavik.world.Player;
import com.dallavik.world.entities.Hazard;
import com.dallavik.world.entities.SizedEntity;

import java.util.LinkedList;

public class EffectSystem implements Effect {
    LinkedList<SizedEntity> particles;
    private final Player bob;
    private final h origin;
    private final SizedEntity particle;

    public EffectSystem(final h origin, final Player bob) {
        this.bob = bob;
        this.origin = origin;
        particle = new Hazard(origin, 0, 10);
        particles = new LinkedList<SizedEntity>();
    }
}
