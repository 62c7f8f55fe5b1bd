// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package com.destroystokyo.paper.entity;

import org.bukkit.entity.LivingEntity;

/** There is no path finding here: no path is ever found, and nothing moves. */
public class Pathfinder {
    public boolean moveTo(LivingEntity target, double speed) {
        // Always false in this stub; Paper returns true when it starts a path.
        return false;
    }
}
