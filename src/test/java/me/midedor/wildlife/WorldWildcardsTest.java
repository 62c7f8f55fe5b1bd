/*
 * Tests the deadly snails and random mobs wildcards by ticking the server and firing entity
 * events, and checks the difficulty bounds of RandomMobType. Snails are found by their custom
 * name; unnamed mobs are the ones random mobs spawns and replaces.
 */
package me.midedor.wildlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WindCharge;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class WorldWildcardsTest extends ServerTest {

    private Slime snailOf(Player player) {
        // Finds the slime named after the player plus 's Snail' and throws NoSuchElementException
        // when the player has none.
        return host.world.getEntitiesByClass(Slime.class).stream()
                .filter(slime -> (player.getName() + "'s Snail").equals(slime.getCustomName()))
                .findFirst().orElseThrow();
    }

    @Test
    void deadlySnailsHuntEveryPlayerUntilStopped() throws Exception {
        start();
        command("wildcard deadly_snails");
        host.tick(1);
        // Alex joins after activation, so players who join later get a snail too.
        Player alex = host.join("Alex");
        Slime snail = snailOf(alex);
        double distance = snail.getLocation().distance(alex.getLocation());
        // Each snail appears 20 to 30 blocks from its player, invulnerable, at size 1 and wearing
        // a turtle helmet.
        assertTrue(distance >= 20 && distance <= 30, "distance " + distance);
        assertTrue(snail.isInvulnerable());
        assertEquals(1, snail.getSize());
        assertEquals(Material.TURTLE_HELMET, snail.getEquipment().getHelmet().getType());

        Vector toPlayer = alex.getLocation().toVector().subtract(snail.getLocation().toVector());
        // A block placed one step from the snail toward the player must be cleared within 5 ticks.
        Block wall = snail.getLocation().add(toPlayer.clone().normalize()).getBlock();
        wall.setType(Material.GRASS_BLOCK);
        host.tick(5);
        assertEquals(Material.AIR, wall.getType());
        Vector velocity = snail.getVelocity();
        // A positive horizontal dot product means the snail is moving toward the player.
        assertTrue(velocity.getX() * toPlayer.getX() + velocity.getZ() * toPlayer.getZ() > 0);
        EntityDamageEvent damage = new EntityDamageEvent(snail);
        host.pluginManager.callEvent(damage);
        assertTrue(damage.isCancelled());

        Entity tnt = host.world.spawnEntity(snail.getLocation(), EntityType.TNT);
        host.pluginManager.callEvent(new EntityExplodeEvent(tnt, tnt.getLocation()));
        // The exploding entity is removed first, so get(0) below finds the new primed TNT with a
        // 40-tick fuse.
        tnt.remove();
        TNTPrimed thrown = host.world.getEntitiesByClass(TNTPrimed.class).get(0);
        assertEquals(40, thrown.getFuseTicks());
        // The explosion of that new TNT must not spawn another one.
        host.pluginManager.callEvent(new EntityExplodeEvent(thrown, thrown.getLocation()));
        thrown.remove();
        assertTrue(host.world.getEntitiesByClass(TNTPrimed.class).isEmpty());

        snailOf(host.join("Steve"));
        Projectile charge = (Projectile) host.world.spawnEntity(alex.getLocation(), EntityType.WIND_CHARGE);
        // A wind charge that hits a snail is removed, and a wind charge then sits at the snail's
        // position.
        host.pluginManager.callEvent(new ProjectileHitEvent(charge, snail));
        assertFalse(charge.isValid());
        assertEquals(position(snail), position(host.world.getEntitiesByClass(WindCharge.class).get(0)));

        World nether = new World();
        alex.teleport(new Location(nether, 0.5, 65, 0.5));
        // After the player changes world, the snail follows within 5 ticks.
        host.tick(5);
        assertSame(nether, snail.getWorld());
        command("wildcard stop");
        // Stopping removes every snail.
        assertTrue(host.world.getEntitiesByClass(Slime.class).isEmpty());
    }

    @Test
    void aSnailKillsItsPlayerAndADeadSnailComesBack() throws Exception {
        start();
        Player alex = host.join("Alex");
        command("wildcard deadly_snails");
        Slime first = snailOf(alex);
        // Killing a snail gives the same player a new, distinct one.
        first.setHealth(0);
        Slime snail = snailOf(alex);
        assertNotSame(first, snail);

        alex.teleport(snail.getLocation().add(1, 0, 0));
        // Standing one block from its snail, the player dies within 5 ticks, and the death line
        // reaches the console both plain and in red.
        host.tick(5);
        assertTrue(alex.isDead());
        assertEquals(List.of("Alex was too slow", ChatColor.RED + "Alex was too slow"), console());
    }

    private List<Mob> unnamedMobs() {
        // A custom name marks mobs that are not spawned by random mobs, such as snails and the cow
        // called Bessie.
        return host.world.getEntitiesByClass(Mob.class).stream().filter(mob -> mob.getCustomName() == null).toList();
    }

    private static List<Double> position(Entity entity) {
        // Coordinates go into a list so that positions compare with equals.
        return List.of(entity.getX(), entity.getY(), entity.getZ());
    }

    @Test
    void randomMobsSpawnPassiveMobsThatTurnHostile() throws Exception {
        write("config.yml", "random-mobs:\n  interval: 40\n");
        start();
        Player alex = host.join("Alex");
        Entity stray = host.world.spawnEntity(new Location(host.world, 5, 65, 5), EntityType.ZOMBIE);
        Entity named = host.world.spawnEntity(new Location(host.world, 6, 65, 6), EntityType.COW);
        named.setCustomName("Bessie");
        command("wildcard random_mobs");
        host.tick(1);
        // Index 1, because the first title is the new-wildcard announcement.
        assertEquals(". . .", ChatColor.stripColor(alex.getTitles().get(1)));
        // Existing unnamed mobs are cleared and named ones kept, and six passive farm animals
        // spawn on passable blocks.
        assertFalse(stray.isValid());
        assertTrue(named.isValid());
        List<Mob> passive = unnamedMobs();
        assertEquals(6, passive.size());
        Set<EntityType> passiveTypes = Set.of(EntityType.PIG, EntityType.COW, EntityType.SHEEP, EntityType.CHICKEN);
        passive.forEach(mob -> assertTrue(passiveTypes.contains(mob.getType())));
        passive.forEach(mob -> assertTrue(mob.getLocation().getBlock().isPassable()));

        host.tick(20);
        List<Mob> hostile = unnamedMobs();
        // Twenty ticks later, each passive mob is replaced by a hostile one at the same spot and
        // in the same order.
        assertEquals(6, hostile.size());
        hostile.forEach(mob -> assertFalse(passiveTypes.contains(mob.getType())));
        assertEquals(passive.stream().map(WorldWildcardsTest::position).toList(),
                hostile.stream().map(WorldWildcardsTest::position).toList());

        command("wildcard stop");
        host.tick(40);
        // After stopping, no further mobs spawn or change within another interval.
        assertEquals(hostile, unnamedMobs());
    }

    @Test
    void randomMobTypeStaysWithinTheDifficulty() {
        for (int i = 0; i < 20; i++) {
            // Difficulty 1 allows only ZOMBIE, and a difficulty past the number of types must not
            // throw. The loop repeats because the pick is random.
            assertEquals(RandomMobType.ZOMBIE, RandomMobType.getRandom(1));
            RandomMobType.getRandom(RandomMobType.values().length + 5);
        }
    }
}
