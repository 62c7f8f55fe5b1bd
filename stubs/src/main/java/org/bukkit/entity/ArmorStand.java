// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

public class ArmorStand extends LivingEntity {
    public ArmorStand() {
        super(EntityType.ARMOR_STAND);
    }

    /**
     * Ignored in this stub; Bukkit hides the stand.
     */
    public void setInvisible(boolean invisible) {
    }
}
