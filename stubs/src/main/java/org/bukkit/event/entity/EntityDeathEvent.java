// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;

public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    public EntityDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
