/*
 * Tests the trivia bot wildcard end to end: questions from trivia.yml, the bot spawned above the
 * player, the answer window, rewards and punishments, timeouts and cleanup. Each test writes its
 * YAML into the data folder before start, so the plug-in loads those files instead of its packaged
 * copies. The helpers spawn nothing themselves and find the bot as the world's first armor stand.
 */
package me.midedor.wildlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tr7zw.nbtapi.NBT;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Ravager;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class TriviaBotTest extends ServerTest {
    private static final String QUESTION = "Which mob drops the Totem of Undying?";
    /**
     * Indented two spaces so it nests under the questions key. The options keep their order, which
     * puts Witch in slot 0 and Evoker in slot 1.
     */
    private static final String Q1 = "  q1:\n    question: " + QUESTION + "\n    options: [Witch, Evoker]\n"
            + "    answer: Evoker\n    difficulty: Easy\n";

    private Player startWithQuestions(String more) throws Exception {
        // Written before start, so loadResourceConfig finds the file and skips the packaged copy.
        write("trivia.yml", "questions:\n" + Q1 + more);
        start();
        return host.join("Alex");
    }

    private ArmorStand bot() {
        // Assumes the bot is the only armor stand at the time of the call; the first test spawns
        // its own stand only after the bot is gone.
        return host.world.getEntitiesByClass(ArmorStand.class).get(0);
    }

    /** Right-clicks the bot, then clicks the option in that slot of the window it opens. */
    private void answer(Player player, ArmorStand bot, int slot) {
        host.pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, bot));
        InventoryView view = player.getOpenInventory();
        host.pluginManager.callEvent(new InventoryClickEvent(view, view.getTopInventory(), slot));
    }

    @Test
    void aRightAnswerDropsRewardsThatOnlyThePlayerCanPickUp() throws Exception {
        // A single sword reward with weight 1, so every drop checked below must be that sword.
        write("rewards.yml", "rewards:\n  - {type: item, material: diamond_sword, chance: 1, minAmount: 2, maxAmount: 1,"
                + " enchantments: [{type: sharpness, level: 3}], nbt: minecraft:rarity=epic}\n");
        Player alex = startWithQuestions("");
        command("wildcard trivia_bot");
        host.tick(1);
        ArmorStand bot = bot();
        assertEquals("Trivia Bot", ChatColor.stripColor(bot.getCustomName()));
        // The bot spawns one tick after activation, 30 blocks above the player's Y.
        assertEquals(alex.getY() + 30, bot.getY());

        host.pluginManager.callEvent(new PlayerInteractAtEntityEvent(alex, bot));
        InventoryView view = alex.getOpenInventory();
        // Right-clicking opens a 9-slot window titled with the question, with each option shown as
        // named paper.
        assertEquals(QUESTION, view.getTitle());
        assertEquals(9, view.getTopInventory().getSize());
        assertEquals(Material.PAPER, view.getTopInventory().getItem(1).getType());
        assertEquals("Evoker", ChatColor.stripColor(view.getTopInventory().getItem(1).getItemMeta().getDisplayName()));
        // Slot 1 holds Evoker, the right answer: the player is told, the window closes and the bot
        // is removed.
        host.pluginManager.callEvent(new InventoryClickEvent(view, view.getTopInventory(), 1));
        assertTrue(alex.getMessages().contains(ChatColor.GREEN + "Correct!"));
        assertNull(alex.getOpenInventory());
        assertFalse(bot.isValid());

        List<Item> drops = host.world.getEntitiesByClass(Item.class);
        assertFalse(drops.isEmpty());
        for (Item drop : drops) {
            ItemStack sword = drop.getItemStack();
            assertEquals(Material.DIAMOND_SWORD, sword.getType());
            assertTrue(sword.getAmount() == 2 || sword.getAmount() == 3);
            // Each drop carries the Sharpness III enchantment and the epic rarity component set in
            // rewards.yml.
            assertEquals(Map.of(Enchantment.SHARPNESS, 3), sword.getEnchantments());
            assertEquals("epic", NBT.getComponents(sword, nbt -> nbt.getString("minecraft:rarity")));
        }
        ArmorStand stand = host.world.spawn(alex.getLocation(), ArmorStand.class, s -> { });
        // A plain armor stand is not a bot, so right-clicking it opens nothing.
        host.pluginManager.callEvent(new PlayerInteractAtEntityEvent(alex, stand));
        assertNull(alex.getOpenInventory());
        Player steve = host.join("Steve");
        // Drops are bound to the player who answered: another player's pickup is cancelled and the
        // owner's is not, and the owner's UUID is stored under the plug-in's allowed-player key.
        PlayerPickupItemEvent stolen = new PlayerPickupItemEvent(steve, drops.get(0));
        host.pluginManager.callEvent(stolen);
        assertTrue(stolen.isCancelled());
        PlayerPickupItemEvent own = new PlayerPickupItemEvent(alex, drops.get(0));
        host.pluginManager.callEvent(own);
        assertFalse(own.isCancelled());
        assertEquals(alex.getUniqueId().toString(), drops.get(0).getPersistentDataContainer()
                .get(new NamespacedKey(plugin, "allowed-player"), PersistentDataType.STRING));
        command("wildcard stop");
        // After the wildcard stops, the pickup lock no longer applies.
        PlayerPickupItemEvent afterStop = new PlayerPickupItemEvent(steve, drops.get(0));
        host.pluginManager.callEvent(afterStop);
        assertFalse(afterStop.isCancelled());
    }

    @Test
    void aWrongAnswerPunishesAndABotCannotBeHurt() throws Exception {
        // q1 has no answer, so it is logged as invalid on activation and the renamed copy of Q1 is
        // the only question left.
        write("trivia.yml", "questions:\n  q1:\n    question: Unanswered?\n    options: [Yes, No]\n    difficulty: Hard\n"
                + Q1.replace("q1:", "q2:"));
        start();
        Player alex = host.join("Alex");
        command("wildcard trivia_bot");
        assertTrue(log.contains("Invalid question entry for key: q1"));
        host.tick(1);
        ArmorStand bot = bot();
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(alex, bot);
        host.pluginManager.callEvent(hit);
        assertTrue(hit.isCancelled());

        // Slot 0 is Witch, a wrong answer: the window closes and the bot goes away.
        answer(alex, bot, 0);
        assertTrue(alex.getMessages().contains(ChatColor.RED + "Wrong answer!"));
        assertNull(alex.getOpenInventory());
        assertFalse(bot.isValid());
        // A new bot is back within 6000 ticks, and the timeout of the answered bot never fires.
        host.tick(6000);
        assertTrue(bot().isValid());
        assertFalse(alex.getMessages().contains(ChatColor.RED + "You took too long to answer the trivia question!"));
    }

    @Test
    void anUnansweredBotPunishesAfter6000Ticks() throws Exception {
        Player alex = startWithQuestions("");
        command("wildcard trivia_bot");
        host.tick(1);
        ArmorStand bot = bot();
        // After spawning, the bot lasts 5999 more ticks, and the 6000th tick punishes with both
        // messages.
        host.tick(5999);
        assertTrue(bot.isValid());
        host.tick(1);
        assertTrue(alex.getMessages().contains(ChatColor.RED + "You took too long to answer the trivia question!"));
        assertTrue(alex.getMessages().contains(ChatColor.RED + "Wrong answer!"));
        assertFalse(bot.isValid());
        host.tick(3000);
        // A new bot appears within 3000 ticks of the timeout.
        assertTrue(bot().isValid());
    }

    @Test
    void withoutQuestionsNoBotComes() throws Exception {
        write("trivia.yml", "questions: {}\n");
        start();
        host.join("Alex");
        command("wildcard trivia_bot");
        host.tick(1);
        // With an empty questions map, nothing is spawned.
        assertTrue(host.world.getEntitiesByClass(ArmorStand.class).isEmpty());
    }

    @Test
    void punishmentsAreLiftedOnDeathAndDeactivation() throws Exception {
        Player alex = startWithQuestions("");
        // Builds and activates the wildcard directly, without the command, so punishPlayer can be
        // called on it.
        TriviaBotWildcard trivia = (TriviaBotWildcard) WildcardType.TRIVIA_BOT.create(plugin);
        trivia.activate();
        host.tick(1);
        // A hundred punishments in a row; the checks below look at the lasting effects they leave
        // on the player and on nearby mobs.
        for (int i = 0; i < 100; i++) {
            trivia.punishPlayer(alex);
        }
        assertNotNull(alex.getPotionEffect(PotionEffectType.HUNGER));
        assertNotNull(alex.getPotionEffect(PotionEffectType.INFESTED));
        assertEquals(3, alex.getAttribute(Attribute.SCALE).getBaseValue());
        assertEquals(1.25, alex.getAttribute(Attribute.JUMP_STRENGTH).getBaseValue());
        assertEquals(13, alex.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
        assertEquals(1, alex.getInventory().getHelmet().getEnchantments().get(Enchantment.BINDING_CURSE));
        assertFalse(host.world.getEntitiesByClass(Ravager.class).isEmpty());
        assertEquals(alex, host.world.getEntitiesByClass(Bee.class).get(0).getTarget());

        // Death resets maximum health to the default of 20.
        alex.setHealth(0);
        assertEquals(20, alex.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
        alex.getInventory().setHelmet(null); // the cursed helmet is lost
        // Deactivation undoes what death did not: the effects, scale and jump strength return to
        // their defaults, and the bot is removed.
        trivia.deactivate();
        assertNull(alex.getPotionEffect(PotionEffectType.HUNGER));
        assertNull(alex.getPotionEffect(PotionEffectType.INFESTED));
        assertEquals(1, alex.getAttribute(Attribute.SCALE).getBaseValue());
        assertEquals(0.42, alex.getAttribute(Attribute.JUMP_STRENGTH).getBaseValue());
        assertEquals(Material.AIR, alex.getInventory().getBoots().getType());
        assertTrue(host.world.getEntitiesByClass(ArmorStand.class).isEmpty());
    }

    @Test
    void rewardsNeverPickAChanceOfZero() throws Exception {
        // The diamond has weight 0, so the effect reward is always the one picked.
        write("rewards.yml", "rewards:\n  - {type: item, material: diamond, chance: 0, minAmount: 1, maxAmount: 1}\n"
                + "  - {type: effect, effect: speed, chance: 1, amplifier: 2, duration: 200}\n");
        Player alex = startWithQuestions("");
        ((TriviaBotWildcard) WildcardType.TRIVIA_BOT.create(plugin)).rewardPlayer(alex, "Hard");
        assertEquals(2, alex.getPotionEffect(PotionEffectType.SPEED).getAmplifier());
        assertTrue(host.world.getEntitiesByClass(Item.class).isEmpty());
    }

    @Test
    void reloadTriviaConfigReadsTriviaYmlAgain() throws Exception {
        startWithQuestions("");
        TriviaBotWildcard trivia = (TriviaBotWildcard) WildcardType.TRIVIA_BOT.create(plugin);
        trivia.activate();
        write("trivia.yml", "questions:\n" + Q1 + "  q2:\n    question: Added later?\n    options: [Yes, No]\n"
                + "    answer: 'Yes'\n    difficulty: Medium\n");
        // Reloading replaces the parsed questions, so q2, written after activation, is found in
        // questionMap.
        trivia.reloadTriviaConfig();
        assertEquals("Added later?", trivia.questionMap.get("q2").getQuestion());
    }
}
