// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView openView;

    protected HumanEntity(EntityType type) {
        super(type);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        // The old window gets no close event here, unlike Bukkit.
        openView = new InventoryView(inventory, this);
        return openView;
    }

    /** The open window, or null when none is open. */
    public InventoryView getOpenInventory() {
        // Bukkit instead returns the player's own inventory view.
        return openView;
    }

    public void closeInventory() {
        InventoryView view = openView;
        if (view != null) {
            openView = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
    }
}
