// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

import com.destroystokyo.paper.entity.Pathfinder;

/** Any mob that the stand-in has no class of its own for. */
public class Mob extends LivingEntity {
    private final Pathfinder pathfinder = new Pathfinder();
    private LivingEntity target;

    public Mob(EntityType type) {
        super(type);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public Pathfinder getPathfinder() {
        return pathfinder;
    }
}
