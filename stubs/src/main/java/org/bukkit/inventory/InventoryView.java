// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** A window that a player has open. */
public class InventoryView {
    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.getTitle();
    }
}
