// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

public class Projectile extends Entity {
    protected Projectile(EntityType type) {
        super(type);
    }
}
