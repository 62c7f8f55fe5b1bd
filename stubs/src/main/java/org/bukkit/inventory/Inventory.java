// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final ItemStack[] items;
    private final InventoryHolder holder;
    private final String title;

    public Inventory(InventoryType type, int size, InventoryHolder holder, String title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.holder = holder;
        this.title = title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return items.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** Takes each stack's amount of its material out of the slots. */
    public void removeItem(ItemStack... stacks) {
        // Unlike Bukkit, stacks match by material alone, ignoring meta, and nothing reports what
        // could not be removed; Bukkit returns a map of leftovers.
        for (ItemStack stack : stacks) {
            int left = stack.getAmount();
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (items[slot] != null && items[slot].getType() == stack.getType()) {
                    int taken = Math.min(left, items[slot].getAmount());
                    left -= taken;
                    items[slot].setAmount(items[slot].getAmount() - taken);
                    if (items[slot].getAmount() == 0) {
                        items[slot] = null;
                    }
                }
            }
        }
    }
}
