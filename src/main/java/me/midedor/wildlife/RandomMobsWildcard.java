/*
 * Runs timed rounds that clear the first world of unnamed non-player mobs, fill it with passive
 * mobs near random players, and half an interval later swap each of those for a random hostile
 * mob. activate starts a repeating task at the configured interval. Each round raises
 * difficultyLevel by one, which raises the spawn count and, from level 15, adds a chance of a
 * Warden. spawnedList carries the passive mobs from spawnMobRound to transformMobs.
 */
package me.midedor.wildlife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Warden;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomMobsWildcard implements Listener, Wildcard {

    /**
     * Starts at 1 and rises by one per round; nothing in this class resets it, so a later
     * activation continues from the level already reached.
     */
    int difficultyLevel = 1;
    private final JavaPlugin plugin;
    private WildLife wildLife;
    List<Entity> spawnedList = new ArrayList<>();
    private Boolean isActive = false;
    /**
     * Round period in ticks, replaced from WildLife on activate; half of it is the delay before
     * transformation.
     */
    long rminterval = 2400L;

    public RandomMobsWildcard(JavaPlugin plugin, WildLife wildLife) {
        this.plugin = plugin;
        this.wildLife = wildLife;
    }

    @Override
    public void activate() {
        isActive = true;
        rminterval = wildLife.getRMinterval();
        // The first round runs immediately (delay 0), then every rminterval ticks.
        Bukkit.getScheduler().runTaskTimer(plugin, this::spawnMobRound, 0L, rminterval);
    }

    @Override
    public void deactivate() {
        // Cancels all of the plugin's tasks, including any pending transformMobs call.
        Bukkit.getScheduler().cancelTasks(plugin);
        isActive = false;
    }

    public void spawnMobRound() {
        if (isActive) {
            World world = Bukkit.getWorlds().getFirst();
            if (world == null) return;

            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendTitle(ChatColor.RED + ". " + ChatColor.GREEN + ". " + ChatColor.WHITE + ".", "", 10, 70, 20);
            }

            // Removes every living entity that is not a player, has no custom name and is not a
            // Warden, so named mobs and Wardens from earlier rounds survive.
            world.getEntitiesByClass(LivingEntity.class).stream()
                    .filter(entity -> !(entity instanceof Player) && entity.customName() == null && entity.getType() != EntityType.WARDEN)
                    .forEach(Entity::remove);

            // For example, level 1 with 2 players online makes (1 + 2) * 3 = 9 attempts; an
            // attempt with no surface location spawns nothing.
            for (int i = 0; i < (difficultyLevel + Bukkit.getOnlinePlayers().size()) * 3; i++) {
                Location location = getRandomSurfaceLocation(world);
                if (location != null) {
                    PassiveMobType randomPassive = PassiveMobType.getRandom();
                    Entity e = world.spawnEntity(location, randomPassive.toEntityType());
                    spawnedList.add(e);
                }
            }

            // With the default 2400-tick interval the swap happens 1200 ticks after spawning;
            // integer division rounds odd intervals down.
            Bukkit.getScheduler().runTaskLater(plugin, () -> transformMobs(world), rminterval/2);

            // From level 15 a Warden appears when nextInt(20) is below the level: 15 chances in 20
            // at level 15, and certain from level 20.
            if (difficultyLevel >= 15 && (new Random().nextInt(20) < difficultyLevel)) {
                Location wardenLocation = getRandomSurfaceLocation(world);
                if (wardenLocation != null) {
                    Warden warden = (Warden) world.spawnEntity(wardenLocation, EntityType.WARDEN);
                    // The Warden carries a totem of undying in its chest slot, with drop chance
                    // 1.0.
                    warden.getEquipment().setChestplate(new ItemStack(Material.TOTEM_OF_UNDYING));
                    warden.getEquipment().setChestplateDropChance(1.0F);
                }
            }
            this.difficultyLevel++;
        }
    }

    /**
     * Replaces each recorded mob with a random pick from 27 hostile types at the mob's current
     * location, then removes the original. A null entry ends the method at once, before the list
     * is cleared.
     */
    private void transformMobs(World world) {
    List<EntityType> hostileMobTypes = Arrays.asList(
            EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER, EntityType.SPIDER, EntityType.ENDERMAN, EntityType.WITCH,
            EntityType.BLAZE, EntityType.DROWNED, EntityType.BREEZE, EntityType.BOGGED, EntityType.GUARDIAN, EntityType.ENDERMITE,
                EntityType.EVOKER, EntityType.GHAST, EntityType.HUSK, EntityType.MAGMA_CUBE, EntityType.PHANTOM, EntityType.PILLAGER,
                EntityType.RAVAGER, EntityType.SHULKER, EntityType.SILVERFISH, EntityType.SLIME, EntityType.STRAY, EntityType.VEX,
                EntityType.VINDICATOR, EntityType.WITHER_SKELETON, EntityType.ZOMBIE_VILLAGER
        );
    Random random = new Random();

    for (Entity e : spawnedList) {
        if (e == null) return;
        EntityType hostileType = hostileMobTypes.get(random.nextInt(hostileMobTypes.size()));
        world.spawnEntity(e.getLocation(), hostileType);
        e.remove();
    }
    // transformed mobs must not be transformed again in later rounds
    spawnedList.clear();
}


    /**
     * Makes up to 20 tries. Each try picks a random player in the world, offsets x and z by -75 to
     * 74 blocks, and takes the highest block there, accepting the spot unless that block is air,
     * water or lava. Returns null when the world has no players or all 20 tries fail.
     */
    private Location getRandomSurfaceLocation(World world) {
        Random random = new Random();
        List<Player> players = world.getPlayers();
        if (players.isEmpty()) return null;

        for (int attempts = 0; attempts < 20; attempts++) {
            Player randomPlayer = players.get(random.nextInt(players.size()));
            int xOffset = random.nextInt(150) - 75;
            int zOffset = random.nextInt(150) - 75;

            int x = randomPlayer.getLocation().getBlockX() + xOffset;
            int z = randomPlayer.getLocation().getBlockZ() + zOffset;
            int y = world.getHighestBlockYAt(x, z);

            Location l = new Location(world, x, y, z);
            if (l.getBlock().getType() != Material.AIR && l.getBlock().getType() != Material.WATER && l.getBlock().getType() != Material.LAVA) {
                return l.add(0, 1, 0); // on top of the block, not inside it
            }
        }
        return null;
    }

}
