// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
