/*
 * On enable, makes sure config.yml, rewards.yml and trivia.yml exist in the data folder, loads
 * them and builds the wildcard manager; on disable, ends any active wildcard. The /wildcard
 * command takes one argument and passes random, stop or a wildcard type name to the manager. The
 * getters expose config values and the two extra configurations to the rest of the plug-in.
 */
package me.midedor.wildlife;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WildLife extends JavaPlugin {
    private WildcardManager wildcardManager;
    private FileConfiguration rewardsConfig;
    private FileConfiguration triviaConfig;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        rewardsConfig = loadResourceConfig("rewards.yml");
        // Both extra configs load before the manager is built, so their getters already return
        // them once it exists.
        triviaConfig = loadResourceConfig("trivia.yml");
        wildcardManager = new WildcardManager(this);
        getLogger().info("WildLife enabled!");
    }

    @Override
    public void onDisable() {
        // The manager is still null if enabling stopped before it was assigned.
        if (wildcardManager != null) {
            wildcardManager.deactivateCurrentWildcard();
        }
    }

    // Saves the jar's copy into the data folder where absent, then loads the data folder's copy
    private FileConfiguration loadResourceConfig(String name) {
        File file = new File(getDataFolder(), name);
        if (!file.exists()) {
            saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit print the command's usage text, which the tests see for a
        // missing or unknown argument.
        if (args.length != 1) {
            return false;
        }
        // Upper-casing lets height_modifier match HEIGHT_MODIFIER; flying_pigs becomes
        // FLYING_PIGS, which valueOf rejects with IllegalArgumentException.
        String arg = args[0].toUpperCase();
        if (arg.equals("RANDOM")) {
            wildcardManager.activateRandomWildcard();
        } else if (arg.equals("STOP")) {
            wildcardManager.deactivateCurrentWildcard();
        } else {
            try {
                wildcardManager.activateWildcard(WildcardType.valueOf(arg));
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return true;
    }

    public void displayWildcardTitle() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Timings are in ticks: 10 to fade in, 70 to stay and 20 to fade out.
            player.sendTitle(ChatColor.GOLD + "New Wildcard!", ChatColor.YELLOW + "A new wildcard is active", 10, 70, 20);
        }
    }

    /**
     * Each getter reads getConfig on every call. Keys missing from the data folder's config.yml
     * fall back to the values in the jar's own config.yml.
     */
    public double getHMmaxheight() {
        return getConfig().getDouble("height-modifier.max-height");
    }

    public double getHMminheight() {
        return getConfig().getDouble("height-modifier.min-height");
    }

    public double getHMstepup() {
        return getConfig().getDouble("height-modifier.step-up");
    }

    public double getHMstepdown() {
        return getConfig().getDouble("height-modifier.step-down");
    }

    public int getVTRmin() {
        return getConfig().getInt("tick-speed.min");
    }

    public int getVTRmax() {
        return getConfig().getInt("tick-speed.max");
    }

    public int getVTRstep() {
        return getConfig().getInt("tick-speed.step");
    }

    public long getRMinterval() {
        return getConfig().getLong("random-mobs.interval");
    }

    public long getRFinterval() {
        return getConfig().getLong("food-randomizer.interval");
    }

    public FileConfiguration getRewardsConfig() {
        return rewardsConfig;
    }

    public FileConfiguration getTriviaConfig() {
        return triviaConfig;
    }
}
