/*
 * Lists four farm animals that can spawn as passive mobs, each tied to its Bukkit entity type;
 * getRandom picks one uniformly with a fresh Random on each call.
 */
package me.midedor.wildlife;

import java.util.Random;

import org.bukkit.entity.EntityType;

public enum PassiveMobType {
    PIG(EntityType.PIG),
    COW(EntityType.COW),
    SHEEP(EntityType.SHEEP),
    CHICKEN(EntityType.CHICKEN);

    private final EntityType entityType;

    PassiveMobType(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType toEntityType() {return entityType;}

    public static PassiveMobType getRandom() {
        PassiveMobType[] values = values();
        return values[new Random().nextInt(values.length)];
    }
}
