// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.block;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    private final Chest left;
    private final Chest right;
    /**
     * Separate from both halves here; Bukkit's joins the two chests' inventories.
     */
    private final Inventory inventory = new Inventory(InventoryType.CHEST, 54, this, "Large Chest");

    public DoubleChest(Chest left, Chest right) {
        this.left = left;
        this.right = right;
    }

    public InventoryHolder getLeftSide() {
        return left;
    }

    public InventoryHolder getRightSide() {
        return right;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
