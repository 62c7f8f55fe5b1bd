// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Host;

public final class Bukkit {
    private static final Logger LOGGER = Logger.getLogger("Minecraft");
    private static Host server;

    private Bukkit() {
    }

    /**
     * Replaces any earlier host here; Bukkit throws when its server is already set.
     */
    public static void setServer(Host host) {
        server = host;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatch(sender, commandLine);
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static AsyncScheduler getAsyncScheduler() {
        return server.asyncScheduler;
    }

    public static ServerTickManager getServerTickManager() {
        return server.tickManager;
    }

    public static List<World> getWorlds() {
        return List.of(server.world);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(server.players);
    }

    public static int broadcastMessage(String message) {
        // Only the console gets the message here, yet the number of online players is returned;
        // Bukkit also sends it to the players.
        server.console.sendMessage(message);
        return server.players.size();
    }

    public static File getPluginsFolder() {
        return server.pluginsFolder;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, owner, title);
    }
}
