// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

public class WindCharge extends Projectile {
    public WindCharge() {
        super(EntityType.WIND_CHARGE);
    }
}
