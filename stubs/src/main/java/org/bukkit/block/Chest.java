// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;

public class Chest extends Container {
    public Chest(Location location) {
        super(location, InventoryType.CHEST);
    }
}
