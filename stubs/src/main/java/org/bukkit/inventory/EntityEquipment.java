// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.inventory;

public class EntityEquipment {
    private ItemStack helmet;
    private ItemStack chestplate;

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    /**
     * Empty here; Bukkit stores the chance.
     */
    public void setChestplateDropChance(float chance) {
    }
}
