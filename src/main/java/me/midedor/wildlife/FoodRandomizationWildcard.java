/*
 * Makes items edible while the wildcard is active, giving each item material either a random
 * potion effect or plain hunger restoration. activate registers the listeners, rolls the first
 * assignment and starts a timer that re-rolls it every configured interval until isActive goes
 * false. It also gives each online player Hunger and runs server commands that add or lengthen a
 * consumable component on items in inventory and armor slots. The event handlers add or strip that
 * component as items are picked up, dropped, clicked or stored, and deactivate clears the flag and
 * runs the reverse commands.
 */
package me.midedor.wildlife;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Barrel;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.EnderChest;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class FoodRandomizationWildcard implements Listener, Wildcard {

    private final WildLife plugin;
    /**
     * Maps a material to the effect applied when it is eaten; rebuilt on every re-roll, and no
     * material is in both this map and hungerOnlyItems.
     */
    private final Map<Material, PotionEffect> foodEffects = new HashMap<>();
    /**
     * Materials that restore only hunger, with no effect, under the current roll.
     */
    private final Set<Material> hungerOnlyItems = new HashSet<>();
    private final Random random = new Random();
    /**
     * Read by the repeating timer, which cancels itself if it runs while this is false, and
     * checked by the event handlers before they act.
     */
    private Boolean isActive = false;

    public FoodRandomizationWildcard(WildLife plugin) {
        this.plugin = plugin;
    }

    @Override
    public void activate() {

        Bukkit.getPluginManager().registerEvents(this, plugin);
        isActive = true;
        randomizeItemEffects();

        // Interval in server ticks, used as both the initial delay and the period, so the first
        // timed re-roll comes one full interval after the roll just made.
        final long intervalTicks = plugin.getRFinterval();

        new BukkitRunnable() {
            @Override
            public void run() {
                if (isActive) {
                    randomizeItemEffects();
                    Bukkit.broadcastMessage(ChatColor.GOLD + "Food effects have been randomized!");
                } else {
                    cancel();
                }
            }
        }.runTaskTimer(plugin, intervalTicks, intervalTicks);

        for(Player pl: Bukkit.getOnlinePlayers()) {
            // Hunger at amplifier 3 with a duration of -1; deactivate removes Hunger from whoever
            // is online at that time.
            pl.addPotionEffect(PotionEffectType.HUNGER.createEffect(-1, 3));
        }

        // Covers slots container.0 through container.34. The first command gives items without the
        // exact 1.6-second eat component a 1.5-second one, and the second stretches items that do
        // have it to 160000 seconds. The order matters: run the other way round, the first command
        // would see 160000 as "not 1.6" and reset those items to 1.5.
        for(int i = 0; i < 35; i++) {
            CommandUtils.runSilently("execute as @a run execute if items entity @s container."+ i +" *[!minecraft:consumable={ \"consume_seconds\": 1.6, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" }] run item modify entity @s container."+i+" { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 1.5, \"animation\":\"eat\", \"sound\": \"entity.generic.eat\" } }}");
            CommandUtils.runSilently("execute as @a run execute if items entity @s container." + i + " *[minecraft:consumable={ \"consume_seconds\": 1.6, \"animation\":\"eat\", \"sound\": \"entity.generic.eat\" }] run item modify entity @s container."+i+" { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 160000, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" } }}");

        }
        // Armor slots get the 1.5-second component unconditionally, without the 1.6-second check
        // used for container slots.
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.chest from entity @s armor.chest { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 1.5, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" } }}");
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.feet from entity @s armor.feet { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 1.5, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" } }}");
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.head from entity @s armor.head { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 1.5, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" } }}");
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.legs from entity @s armor.legs { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 1.5, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" } }}");
 }

    @Override
    public void deactivate() {
        isActive = false;
        for(Player pl: Bukkit.getOnlinePlayers()) {
            pl.removePotionEffect(PotionEffectType.HUNGER);
        }
        // Unregisters the consume, pickup, entity-drop and click handlers; the player-drop and
        // inventory-close handlers stay registered and rely on isActive instead.
        PlayerItemConsumeEvent.getHandlerList().unregister(this);
        EntityPickupItemEvent.getHandlerList().unregister(this);
        EntityDropItemEvent.getHandlerList().unregister(this);
        InventoryClickEvent.getHandlerList().unregister(this);
        // Cancels every task the plugin has scheduled, not only this class's re-roll timer, so
        // timers started by other wildcards stop as well.
        Bukkit.getScheduler().cancelTasks(plugin);
        // Strips the consumable component from every loaded item entity.
        CommandUtils.runSilently("execute as @e[type=item] run data merge entity @s {Item:{components:{\"!minecraft:consumable\":{}}}}");

        // Reverses activate slot by slot: 1.5-second components are removed and 160000-second ones
        // go back to 1.6 seconds, so items that were edible before activation stay edible.
        for(int i = 0; i < 35; i++) {
            CommandUtils.runSilently("execute as @a run execute if items entity @s container."+ i +" *[minecraft:consumable={ \"consume_seconds\": 1.5, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" }] run item modify entity @s container."+i+" { \"function\": \"set_components\", \"components\": { \"!minecraft:consumable\": {} }}");
            CommandUtils.runSilently("execute as @a run execute if items entity @s container."+ i +" *[minecraft:consumable={ \"consume_seconds\": 160000,\"animation\": \"eat\", \"sound\": \"entity.generic.eat\" }] run item modify entity @s container."+i+" { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": { \"consume_seconds\": 1.6, \"animation\": \"eat\", \"sound\": \"entity.generic.eat\" } }}");
        }
        // Armor pieces lose the component outright, whatever value it held.
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.chest from entity @s armor.chest { \"function\": \"set_components\", \"components\": { \"!minecraft:consumable\": {} }}");
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.feet from entity @s armor.feet { \"function\": \"set_components\", \"components\": { \"!minecraft:consumable\": {} }}");
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.head from entity @s armor.head { \"function\": \"set_components\", \"components\": { \"!minecraft:consumable\": {} }}");
        CommandUtils.runSilently("execute as @a run item replace entity @s armor.legs from entity @s armor.legs { \"function\": \"set_components\", \"components\": { \"!minecraft:consumable\": {} }}");

        plugin.getLogger().info("Food randomizer wildcard deactivated!");
    }

    /**
     * Rebuilds both lookups from scratch with a fresh roll for every item material. About 10
     * percent of materials go to hungerOnlyItems, and the rest get one effect. For example, a
     * nextInt(100) of 7 puts the material in the hunger set, while 42 draws an effect.
     */
    private void randomizeItemEffects() {
        foodEffects.clear();
        hungerOnlyItems.clear();

        // 39 entries; SPEED and REGENERATION are each listed twice, so each of those has a 2 in 39
        // chance per draw while every other type has 1 in 39.
        List<PotionEffectType> possibleEffects = Arrays.asList(
                PotionEffectType.SPEED,
                PotionEffectType.POISON,
                PotionEffectType.REGENERATION,
                PotionEffectType.WEAKNESS,
                PotionEffectType.JUMP_BOOST,
                PotionEffectType.STRENGTH,
                PotionEffectType.LEVITATION,
                PotionEffectType.NAUSEA,
                PotionEffectType.ABSORPTION,
                PotionEffectType.BAD_OMEN,
                PotionEffectType.BLINDNESS,
                PotionEffectType.CONDUIT_POWER,
                PotionEffectType.DARKNESS,
                PotionEffectType.DOLPHINS_GRACE,
                PotionEffectType.FIRE_RESISTANCE,
                PotionEffectType.GLOWING,
                PotionEffectType.HASTE,
                PotionEffectType.HEALTH_BOOST,
                PotionEffectType.HERO_OF_THE_VILLAGE,
                PotionEffectType.HUNGER,
                PotionEffectType.INFESTED,
                PotionEffectType.INSTANT_HEALTH,
                PotionEffectType.REGENERATION,
                PotionEffectType.INVISIBILITY,
                PotionEffectType.LUCK,
                PotionEffectType.MINING_FATIGUE,
                PotionEffectType.NIGHT_VISION,
                PotionEffectType.OOZING,
                PotionEffectType.RAID_OMEN,
                PotionEffectType.RESISTANCE,
                PotionEffectType.SATURATION,
                PotionEffectType.SLOW_FALLING,
                PotionEffectType.SLOWNESS,
                PotionEffectType.SPEED,
                PotionEffectType.TRIAL_OMEN,
                PotionEffectType.UNLUCK,
                PotionEffectType.WATER_BREATHING,
                PotionEffectType.WEAVING,
                PotionEffectType.WIND_CHARGED
        );

        for (Material material : Material.values()) {
            // Materials that are not items are skipped and get no entry in either collection.
            if (material.isItem()) {
                if (random.nextInt(100) < 10) {
                    hungerOnlyItems.add(material);
                } else {
                    PotionEffectType randomEffect = possibleEffects.get(random.nextInt(possibleEffects.size()));
                    int duration = 100 + random.nextInt(300);
                    int amplifier = random.nextInt(5);

                    foodEffects.put(material, new PotionEffect(randomEffect, duration, amplifier));
                }
            }
        }
    }

    @EventHandler
    public void onPlayerConsume(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        Material consumedMaterial = item.getType();

        // Hunger-only items restore 1 to 5 food points and effect items 1 to 3, both capped at 20.
        // For example, at 18 food a roll of 4 gives min(20, 22) = 20. When isActive is false both
        // tests fail and the player only gets the message.
        if (hungerOnlyItems.contains(consumedMaterial) && isActive) {
            int hungerRestored = random.nextInt(5) + 1;
            player.setFoodLevel(Math.min(20, player.getFoodLevel() + hungerRestored));
        } else if (foodEffects.containsKey(consumedMaterial) && isActive) {
            PotionEffect effect = foodEffects.get(consumedMaterial);
            player.addPotionEffect(effect);

            int hungerRestored = random.nextInt(3) + 1;
            player.setFoodLevel(Math.min(20, player.getFoodLevel() + hungerRestored));
        } else {
            player.sendMessage(ChatColor.RED + "This item has no effect or hunger value.");
        }
        // Takes one item off the event's stack, or removes the matching stack from the inventory
        // when only one is left.
        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
        } else {
            player.getInventory().removeItem(item);
        }
    }

    /**
     * On pickup by any entity, runs makeConsumable for the picked-up stack's material; the stack
     * itself is used only for its type.
     */
    @EventHandler
    public void onEntityPickupItem(EntityPickupItemEvent event) {
        Item itemEntity = event.getItem();
        ItemStack item = itemEntity.getItemStack();
        if (isActive) {
            makeConsumable(item);
        }
    }

    /**
     * When a player drops an item, schedules removal of the consumable component from the item
     * entity nearest that player.
     */
    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (isActive) {
            removeConsumable(player);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Returns early only when the clicker is not a player and the wildcard is inactive at the
        // same time.
        if (!(event.getWhoClicked() instanceof Player) && !isActive) return;

        ItemStack currentItem = event.getCurrentItem();
        if (currentItem == null || currentItem.getType() == Material.AIR) return;

        InventoryType inventoryType = event.getInventory().getType();

        // Acts only when the open inventory is chest-type and the click lands outside the
        // clicker's own inventory, that is, on the container side.
        if (inventoryType == InventoryType.CHEST) {
            if (event.getClickedInventory() != event.getWhoClicked().getInventory()) {
                makeConsumable(currentItem);
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (isActive) {
            Inventory inventory = event.getInventory();
            // A double chest spans two blocks, so each half is processed at its own coordinates
            // with its own slot count.
            if (inventory.getHolder() instanceof DoubleChest) {
                DoubleChest doubleChest = (DoubleChest) inventory.getHolder();
                Chest leftChest = (Chest) doubleChest.getLeftSide();
                int x = leftChest.getLocation().getBlockX();
                int y = leftChest.getLocation().getBlockY();
                int z = leftChest.getLocation().getBlockZ();
                processInventory(leftChest.getInventory(), x, y, z);
                Chest rightChest = (Chest) doubleChest.getRightSide();
                x = rightChest.getLocation().getBlockX();
                y = rightChest.getLocation().getBlockY();
                z = rightChest.getLocation().getBlockZ();
                processInventory(rightChest.getInventory(), x, y, z);
            } else if (inventory.getHolder() instanceof Chest) {
                Chest chest = (Chest) inventory.getHolder();
                int x = chest.getLocation().getBlockX();
                int y = chest.getLocation().getBlockY();
                int z = chest.getLocation().getBlockZ();
                processInventory(inventory, x, y, z);
            } else if (inventory.getHolder() instanceof Barrel) {
                Barrel barrel = (Barrel) inventory.getHolder();
                int x = barrel.getLocation().getBlockX();
                int y = barrel.getLocation().getBlockY();
                int z = barrel.getLocation().getBlockZ();
                processInventory(inventory, x, y, z);
            } else if (inventory.getHolder() instanceof EnderChest) {
                EnderChest enderChest = (EnderChest) inventory.getHolder();
                int x = enderChest.getLocation().getBlockX();
                int y = enderChest.getLocation().getBlockY();
                int z = enderChest.getLocation().getBlockZ();
                processInventory(inventory, x, y, z);
            }
            // CRAFTING is the type of a player's own inventory view; closing it sets an empty
            // consumable component on that player's container slots 0 to 34, addressed by name.
            if (inventory.getType() == InventoryType.CRAFTING) {
                if(event.getPlayer() instanceof Player) {
                    Player player = (Player) event.getPlayer();
                    for (int i = 0; i < 35; i++) {
                        CommandUtils.runSilently("execute as " + player.getName() + " run item replace entity @s container." + i + " from entity @s container." + i + " { \"function\": \"set_components\", \"components\": { \"minecraft:consumable\": {} }} ");
                    }
                }
            }
        }
    }
    /**
     * Runs one item modify command per slot index, 0 to getSize()-1, on the block at x, y, z; only
     * the slot count is read from inv. A 27-slot single chest therefore costs 27 commands.
     */
    public void processInventory(Inventory inv, int x, int y, int z) {
        for (int i = 0; i < inv.getSize(); i++) {
            CommandUtils.runSilently("item modify block "+ x + " " + y + " " + z +" container."+i+" { \"function\": \"set_components\", \"components\": { \"!minecraft:consumable\": {} }}");
        }
    }

    private void makeConsumable(ItemStack item) {
        // The selector uses the material's namespaced key, such as minecraft:apple, so the empty
        // consumable component is merged into every item entity with that id, not just one.
        String command = String.format("execute as @e[type=item,nbt={Item:{id:\"%s\"}}] run data merge entity @s {Item:{components:{\"minecraft:consumable\":{}}}}", item.getType().getKey());
        CommandUtils.runSilently(command);
    }

    private void removeConsumable(Player player) {
        // Picks the single item entity nearest the player within 5 blocks at the moment the
        // command runs, two ticks after the drop.
        String removeCommand = "execute at " + player.getName() + " run data modify entity @e[type=minecraft:item,distance=..5,limit=1,sort=nearest] Item merge value {components:{\"!minecraft:consumable\":{}}}";
        new BukkitRunnable() {
            @Override
            public void run() {
                CommandUtils.runSilently(removeCommand);
            }
        }.runTaskLater(plugin, 2L);
    }
}
