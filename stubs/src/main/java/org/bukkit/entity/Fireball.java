// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

public class Fireball extends Projectile {
    public Fireball() {
        super(EntityType.FIREBALL);
    }
}
