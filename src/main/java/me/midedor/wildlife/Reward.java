/*
 * Describes one reward as either an item or a potion effect. Each constructor fills only its own
 * kind of fields and leaves the rest at null or zero. An item reward may gain enchantments and one
 * item component, and toItemStack then builds a new stack with a random amount in range.
 */
package me.midedor.wildlife;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** An item or effect reward from rewards.yml; its chance is its weight in the pick. */
public class Reward {
    /**
     * Kind label given by the caller, such as item or effect as written in rewards.yml.
     */
    private final String type;
    private final int chance;
    private Material material;
    private int minAmount;
    private int maxAmount;
    private String effect;
    private int amplifier;
    private int duration;
    private String nbt;
    /**
     * Keyed by enchantment, so adding the same one twice keeps only the last level.
     */
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public Reward(String type, Material material, int chance, int minAmount, int maxAmount) {
        this.type = type;
        this.material = material;
        this.chance = chance;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    public Reward(String type, String effect, int chance, int amplifier, int duration) {
        this.type = type;
        this.effect = effect;
        this.chance = chance;
        this.amplifier = amplifier;
        this.duration = duration;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    // The nbt text is written component=value, as inside a /give item's brackets
    public void setNbt(String nbt) {
        this.nbt = nbt;
    }

    public String getType() {
        return type;
    }

    public int getChance() {
        return chance;
    }

    public String getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public int getDuration() {
        return duration;
    }

    public ItemStack toItemStack() {
        // The range is inclusive: min 2 and max 4 give nextInt(3), which adds 0 to 2 to the 2. Max
        // must be at least min, since nextInt rejects a bound below one.
        int amount = minAmount + new Random().nextInt(maxAmount - minAmount + 1);
        ItemStack item = new ItemStack(material, amount);
        if (!enchantments.isEmpty()) {
            ItemMeta meta = item.getItemMeta();
            // The true flag lets a level go past the vanilla maximum.
            enchantments.forEach((enchantment, level) -> meta.addEnchant(enchantment, level, true));
            item.setItemMeta(meta);
        }
        if (nbt != null && nbt.contains("=")) {
            // Limit 2 splits at the first = only, so minecraft:rarity=epic gives the key
            // minecraft:rarity and the value epic, and any later = stays in the value.
            String[] component = nbt.split("=", 2);
            new NBTHandler().applyComponent(item, component[0].trim(), component[1].trim());
        }
        return item;
    }
}
