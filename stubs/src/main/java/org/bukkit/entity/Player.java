// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.entity.PlayerDeathEvent;

/** A player: what it is sent is printed to the console and kept. */
public class Player extends HumanEntity {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private boolean sneaking;
    private int foodLevel = 20;

    public Player(String name) {
        super(EntityType.PLAYER);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    /**
     * Fade times are ignored and the subtitle is not kept in the list, unlike Paper, which shows
     * both with those timings.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(title);
        System.out.println("[title to " + name + "] " + ChatColor.stripColor(title + " " + subtitle));
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getTitles() {
        return titles;
    }

    @Override
    protected void die() {
        PlayerDeathEvent event = new PlayerDeathEvent(this, Component.text(name + " died"));
        Bukkit.getPluginManager().callEvent(event);
        // Only a TextComponent's own content is broadcast here; Paper sends any death message
        // component whole.
        if (event.deathMessage() instanceof TextComponent text) {
            Bukkit.broadcastMessage(text.content());
        }
    }
}
