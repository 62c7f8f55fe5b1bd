// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** A block with an inventory, standing at a location. */
public abstract class Container implements InventoryHolder {
    private final Location location;
    private final Inventory inventory;

    protected Container(Location location, InventoryType type) {
        this.location = location.clone();
        this.inventory = new Inventory(type, 27, this, type.name());
    }

    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
