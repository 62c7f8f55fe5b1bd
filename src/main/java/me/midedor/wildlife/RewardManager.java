/*
 * Loads reward definitions from the rewards configuration into a list and picks one at random,
 * weighted by chance. The constructor loads at once, and loadRewards can be called again to
 * rebuild the list. Each entry becomes an item reward, with material, amount range and optional
 * enchantments and nbt, or an effect reward with amplifier and duration.
 */
package me.midedor.wildlife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.java.JavaPlugin;

public class RewardManager {
    private final JavaPlugin plugin;
    private final List<Reward> rewards = new ArrayList<>();
    WildLife wildLife;
    public RewardManager(JavaPlugin plugin, WildLife wildLife) {
        this.plugin = plugin;
        this.wildLife = wildLife;
        loadRewards();
    }

    public void loadRewards() {
        // Clearing first makes a reload replace the list instead of appending duplicates.
        rewards.clear();
        FileConfiguration config = wildLife.getRewardsConfig();
        // Entries whose type is neither "item" nor "effect" are skipped silently.
        for (Map<?, ?> map : config.getMapList("rewards")) {
            String type = (String) map.get("type");
            int chance = (int) map.get("chance");
            if (Objects.equals(type, "item")) {
                String mat = (String) map.get("material");
                int minAmount = (int) map.get("minAmount");

                int maxAmount = (int) map.get("maxAmount");
                // An inverted range is widened past the minimum: min 5, max 3 becomes max 6.
                if (minAmount > maxAmount) {
                    maxAmount = minAmount + 1;
                }
                Reward reward = new Reward(
                        type.toUpperCase(),
                        Material.valueOf(mat.toUpperCase()),
                        chance,
                        minAmount,
                        maxAmount);

                if (map.containsKey("enchantments")) {
                    List<Map<?,?>> enchants = (List<Map<?,?>>) map.get("enchantments");
                    for (Map<?,?> e : enchants) {
                        Enchantment ench = Enchantment.getByName(((String) e.get("type")).toUpperCase());
                        int level = (int) e.get("level");
                        // Unknown enchantment names give null from getByName and are skipped.
                        if (ench != null) reward.addEnchantment(ench, level);
                    }
                }

                if (map.containsKey("nbt")) {
                    reward.setNbt((String) map.get("nbt"));
                }
                rewards.add(reward);
            }
            else if (Objects.equals(type, "effect")) {
                String effect = (String) map.get("effect");
                int amplifier = (int) map.get("amplifier");
                int duration = (int) map.get("duration");
                Reward reward = new Reward(
                        type.toUpperCase(),
                        effect,
                        chance,
                        amplifier,
                        duration);
                rewards.add(reward);
            }
        }
    }

    // Weighted pick: each reward's chance is its weight
    public Reward getRandomReward() {
        int totalWeight = rewards.stream().mapToInt(Reward::getChance).sum();
        // An empty list, or one whose chances sum to zero, yields no reward.
        if (totalWeight <= 0) return null;
        int random = new Random().nextInt(totalWeight);
        int current = 0;
        for (Reward reward : rewards) {
            // Running sums map the random value onto each reward's slice: with chances 10 and 30,
            // values 0 to 9 pick the first and 10 to 39 the second.
            current += reward.getChance();
            if (random < current) return reward;
        }
        return null;
    }
}
