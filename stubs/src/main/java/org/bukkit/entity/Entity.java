// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

/** An entity keeps where it is and how fast it goes; it moves only when it is teleported. */
public class Entity implements CommandSender {
    private final EntityType type;
    private final UUID uniqueId = UUID.randomUUID();
    private final PersistentDataContainer dataContainer = new PersistentDataContainer();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private boolean invulnerable;
    private boolean removed;

    protected Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Throws NullPointerException until the first teleport, since the location starts null; Bukkit
     * entities always have one.
     */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public double getX() {
        return location.getX();
    }

    public double getY() {
        return location.getY();
    }

    public double getZ() {
        return location.getZ();
    }

    public boolean teleport(Location location) {
        // Always returns true here, even for a removed entity, where Bukkit returns false.
        this.location = location.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public Component customName() {
        return customName == null ? null : Component.text(customName);
    }

    /**
     * This and the two setters after it keep nothing here; Bukkit stores each flag.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public void setSilent(boolean silent) {
    }

    public void setPersistent(boolean persistent) {
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return dataContainer;
    }

    public void remove() {
        removed = true;
    }

    public boolean isValid() {
        return !removed;
    }

    @Override
    public String getName() {
        return customName != null ? customName : type.name();
    }

    @Override
    public void sendMessage(String message) {
    }
}
