/*
 * Maps six mob choices to Bukkit entity types and picks one at random. A difficulty level caps how
 * far down the declaration order the pick can reach, so later constants become possible only at
 * higher levels.
 */
package me.midedor.wildlife;

import java.util.Random;

import org.bukkit.entity.EntityType;

public enum RandomMobType {
    ZOMBIE(EntityType.ZOMBIE),
    SKELETON(EntityType.SKELETON),
    SPIDER(EntityType.SPIDER),
    CREEPER(EntityType.CREEPER),
    ENDERMAN(EntityType.ENDERMAN),
    WARDEN(EntityType.WARDEN);

    private final EntityType entityType;

    RandomMobType(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType toEntityType() {return entityType;}

    public static RandomMobType getRandom(int difficultyLevel) {
        RandomMobType[] values = values();
        // For example, level 3 allows indices 0 to 2 (ZOMBIE, SKELETON, SPIDER), and level 6 or
        // more allows all six. A level of 0 or less gives nextInt a non-positive bound, which
        // throws IllegalArgumentException.
        int limit = Math.min(difficultyLevel, values.length);
        return values[new Random().nextInt(limit)]; // Возвращаем моба в пределах сложности
    }


}
