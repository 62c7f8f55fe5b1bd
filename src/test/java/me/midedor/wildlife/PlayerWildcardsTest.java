/*
 * Drives the height modifier, food randomizer, fast runner and floor-is-ice wildcards through
 * events, ticks and the console command. It then checks the player's attributes, effects and tick
 * rate, and the server commands the plug-in issued.
 */
package me.midedor.wildlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class PlayerWildcardsTest extends ServerTest {

    @Test
    void heightModifierStopsAtMaxAndMinHeight() throws Exception {
        write("config.yml", "height-modifier:\n  max-height: 1.0005\n  min-height: 0.99\n");
        start();
        Player alex = host.join("Alex");
        command("wildcard height_modifier");
        Location here = alex.getLocation();
        alex.setVelocity(new Vector(0, 0.42, 0));
        host.pluginManager.callEvent(new PlayerMoveEvent(alex, here, here.clone().add(0, 0.5, 0)));
        // One jump's step up from 1.0 would pass 1.0005, so the scale is clamped to the configured
        // maximum.
        assertEquals(1.0005, alex.getAttribute(Attribute.SCALE).getBaseValue(), 1e-9);
        alex.setVelocity(new Vector(0, 0, 0));
        alex.setSneaking(true);
        host.pluginManager.callEvent(new PlayerMoveEvent(alex, here, here));
        // Sneaking with no upward speed steps down once: 1.0005 minus 0.002 gives 0.9985.
        assertEquals(0.9985, alex.getAttribute(Attribute.SCALE).getBaseValue(), 1e-9);
        for (int i = 0; i < 10; i++) {
            host.pluginManager.callEvent(new PlayerMoveEvent(alex, here, here));
        }
        // Ten more steps would reach 0.9785, but the scale stops at the 0.99 minimum.
        assertEquals(0.99, alex.getAttribute(Attribute.SCALE).getBaseValue(), 1e-9);
    }

    @Test
    void foodRandomizerFeedsWithEffectsUntilStopped() throws Exception {
        start();
        Player alex = host.join("Alex");
        command("wildcard food_randomizer");
        PotionEffect hunger = alex.getPotionEffect(PotionEffectType.HUNGER);
        // A duration of -1 is Bukkit's infinite duration, so this Hunger IV lasts until removed.
        assertEquals(3, hunger.getAmplifier());
        assertEquals(-1, hunger.getDuration());
        // The commands must target @a and never @p, so they reach every player and not only the
        // nearest one.
        assertTrue(host.commands.stream().anyMatch(line -> line.startsWith("execute as @a run execute if items entity @s container.34 ")));
        assertTrue(host.commands.stream().noneMatch(line -> line.contains("@p ")));

        ItemStack apples = new ItemStack(Material.APPLE, 2);
        alex.getInventory().setItem(0, apples);
        alex.setFoodLevel(10);
        host.pluginManager.callEvent(new PlayerItemConsumeEvent(alex, apples));
        // Eating one of two apples must use up exactly one and raise the food level above 10.
        assertEquals(1, apples.getAmount());
        assertTrue(alex.getFoodLevel() > 10);

        command("wildcard stop");
        assertNull(alex.getPotionEffect(PotionEffectType.HUNGER));
        // Stopping removes the hunger effect and issues a command naming !minecraft:consumable.
        assertTrue(host.commands.stream().anyMatch(line -> line.contains("\"!minecraft:consumable\"")));
    }

    @Test
    void foodRandomizerRerollsAndMarksClosedChests() throws Exception {
        write("config.yml", "food-randomizer:\n  interval: 20\n");
        start();
        Player alex = host.join("Alex");
        command("wildcard food_randomizer");
        // With an interval of 20, the first reroll message arrives after 20 ticks.
        host.tick(20);
        assertTrue(console().contains(ChatColor.GOLD + "Food effects have been randomized!"));

        Chest chest = new Chest(new Location(host.world, 3, 65, -7));
        alex.openInventory(chest.getInventory());
        alex.closeInventory();
        // Closing a chest's inventory must issue an item modify command addressed to that chest's
        // block position.
        assertTrue(host.commands.stream().anyMatch(line -> line.startsWith("item modify block 3 65 -7 container.26 ")));
    }

    @Test
    void fastRunnerRaisesTheTickRateFromMinUntilStopped() throws Exception {
        write("config.yml", "tick-speed:\n  min: 2\n  step: 1\n");
        start();
        command("wildcard fast_runner");
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls with real sleeps as well as ticks, for at most ten seconds, until the rate leaves
        // its default of 20.
        while (host.tickManager.getTickRate() == 20 && System.currentTimeMillis() < deadline) {
            host.tick(1);
            Thread.sleep(20);
        }
        // The first change lands on min plus one step: 2 + 1 = 3.
        assertEquals(3, host.tickManager.getTickRate());
        command("wildcard stop");
        // Stopping restores the normal rate of 20.
        assertEquals(20, host.tickManager.getTickRate());
    }

    @Test
    void floorIsIceHalvesFastHorizontalSpeedForTheGivenTicks() throws Exception {
        start();
        Player alex = host.join("Alex");
        // For three ticks, fast horizontal speed is halved each tick, while vertical speed and
        // slow movement are left alone.
        TriviaBotWildcard.applyFloorIsIce(alex, plugin, 3);
        alex.setVelocity(new Vector(1, 0.5, 0));
        host.tick(1);
        assertEquals(0.5, alex.getVelocity().getX());
        assertEquals(0.5, alex.getVelocity().getY());
        alex.setVelocity(new Vector(0.05, 0, 0));
        host.tick(1);
        assertEquals(0.05, alex.getVelocity().getX());
        alex.setVelocity(new Vector(1, 0, 0));
        host.tick(1);
        assertEquals(0.5, alex.getVelocity().getX());
        alex.setVelocity(new Vector(1, 0, 0));
        // The effect ran out after its third tick, so a speed of 1 now stays 1.
        host.tick(2);
        assertEquals(1, alex.getVelocity().getX());
    }
}
