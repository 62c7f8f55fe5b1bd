/*
 * Makes players grow while moving upward and shrink while sneaking, by changing the SCALE
 * attribute a small step on each move event. activate registers the listener and loads the limits
 * and step sizes from the plugin, replacing the field defaults. playerScales records the last
 * scale written for each player so each step builds on it, and deactivate resets every recorded
 * player to 1.0.
 */
package me.midedor.wildlife;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class HeightModifierWildcard implements Wildcard, Listener {
    private final WildLife plugin;
    private final Map<Player, Double> playerScales = new HashMap<>();
    boolean wasSneaking = false;
    /**
     * Defaults used until activate overwrites them from the plugin's settings.
     */
    double maxheight = 10.0;
    double minheight = 0.0625;
    double stepup = 0.001;
    double stepdown = 0.002;

    public HeightModifierWildcard(WildLife plugin) {
        this.plugin = plugin;
    }

    @Override
    public void activate() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        plugin.getLogger().info("Height Modifier wildcard activated!");
        this.maxheight=plugin.getHMmaxheight();
        this.minheight=plugin.getHMminheight();
        this.stepup=plugin.getHMstepup();
        this.stepdown=plugin.getHMstepdown();
    }

    @Override
    public void deactivate() {
        PlayerMoveEvent.getHandlerList().unregister(this);
        PlayerToggleSneakEvent.getHandlerList().unregister(this);
        for (Player player : playerScales.keySet()) {
            setPlayerScale(player, 1.0);
        }
        plugin.getLogger().info("Height Modifier wildcard deactivated!");
    }


    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Growth needs both an upward move and positive vertical velocity. With stepup 0.001, a
        // scale of 1.0 becomes 1.001, and growth stops at maxheight.
        if (event.getFrom().getY() < event.getTo().getY() && player.getVelocity().getY() > 0) {
            double currentScale = playerScales.getOrDefault(player, 1.0);
            double newScale = Math.min(currentScale + stepup, maxheight);
            setPlayerScale(player, newScale);
        }
        // Checked separately from growth, so one move event can do both: 1.0 + 0.001 - 0.002 =
        // 0.999 with the default steps. Shrinking stops at minheight.
        if (player.isSneaking()) {
            double currentScale = playerScales.getOrDefault(player, 1.0);
            double newScale = Math.max(currentScale - stepdown, minheight);
            setPlayerScale(player, newScale);
            wasSneaking = true;
        } else if (!player.isSneaking() && wasSneaking) {
            wasSneaking = false;
        }
    }

    /**
     * Writes the base value and records it only when the player has a SCALE attribute. Otherwise
     * the player is told and the map is left unchanged, so the next step starts again from the old
     * value or the default 1.0.
     */
    private void setPlayerScale(Player player, double scale) {
        AttributeInstance scaleAttribute = player.getAttribute(Attribute.SCALE);

        if (scaleAttribute == null) {
            player.sendMessage(ChatColor.RED + "Scale attribute not found!");
            return;
        }
        scaleAttribute.setBaseValue(scale);
        playerScales.put(player, scale);
    }
}
