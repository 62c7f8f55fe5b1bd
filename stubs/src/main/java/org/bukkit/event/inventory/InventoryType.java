// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, BARREL, ENDER_CHEST, PLAYER, CRAFTING
}
