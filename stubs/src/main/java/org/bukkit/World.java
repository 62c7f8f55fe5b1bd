// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** One flat world: solid ground up to y 64, air above. Nothing moves unless it is teleported. */
public class World {
    public static final int GROUND = 64;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z),
                k -> new Block(x, y, z, y <= GROUND ? Material.GRASS_BLOCK : Material.AIR));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public int getHighestBlockYAt(int x, int z) {
        int y = 319;
        while (y > -64 && getBlockAt(x, y, z).getType() == Material.AIR) {
            y--;
        }
        return y;
    }

    public int getHighestBlockYAt(Location location) {
        return getHighestBlockYAt(location.getBlockX(), location.getBlockZ());
    }

    public List<Entity> getEntities() {
        return entities.stream().filter(Entity::isValid).toList();
    }

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
        return getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public List<Player> getPlayers() {
        return getEntitiesByClass(Player.class);
    }

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        if (!(entity instanceof Player)) {
            Location at = entity.getLocation();
            String name = entity.getCustomName() == null ? "" : " \"" + ChatColor.stripColor(entity.getCustomName()) + "\"";
            Bukkit.getLogger().info("Spawned " + entity.getType() + name + " at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ());
        }
        return entity;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        if (type.getEntityClass() == Mob.class) {
            Mob mob = new Mob(type);
            mob.teleport(location);
            return addEntity(mob);
        }
        return spawn(location, type.getEntityClass(), entity -> { });
    }

    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            function.accept(entity);
            return addEntity(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
    }

    public Item dropItem(Location location, ItemStack item) {
        Item drop = (Item) spawnEntity(location, EntityType.ITEM);
        drop.setItemStack(item);
        return drop;
    }

    /**
     * Does nothing here; Bukkit sends the particles to nearby players.
     */
    public void spawnParticle(Particle particle, Location location, int count) {
    }
}
