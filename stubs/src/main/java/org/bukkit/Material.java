// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, WATER, LAVA, GRASS_BLOCK, APPLE, BOOK, PAPER, DIAMOND, EMERALD, GOLDEN_APPLE, DIAMOND_SWORD,
    TOTEM_OF_UNDYING, TURTLE_HELMET, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS;

    public boolean isItem() {
        return this != AIR && this != WATER && this != LAVA;
    }

    public NamespacedKey getKey() {
        return new NamespacedKey("minecraft", name().toLowerCase(Locale.ROOT));
    }
}
