/*
 * Sets one string field inside an item stack's data components through the NBT-API library.
 */
package me.midedor.wildlife;

import de.tr7zw.nbtapi.NBT;

import org.bukkit.inventory.ItemStack;

public class NBTHandler {
    public void applyComponent(ItemStack item, String field, String value) {
        NBT.modifyComponents(item, nbt -> {
            nbt.setString(field, value);
        });
    }
}
