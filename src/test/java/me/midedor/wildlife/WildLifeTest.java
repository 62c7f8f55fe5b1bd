/*
 * Tests plug-in start-up and the /wildcard command: default files, activation for every player,
 * the random choice, stopping and the usage reply.
 */
package me.midedor.wildlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class WildLifeTest extends ServerTest {

    /**
     * Simulates a jump with upward velocity 0.42 and a one-block rise, then returns the scale base
     * value the move left.
     */
    private double jump(Player player) {
        Location from = player.getLocation();
        player.setVelocity(new Vector(0, 0.42, 0));
        host.pluginManager.callEvent(new PlayerMoveEvent(player, from, from.clone().add(0, 1, 0)));
        return player.getAttribute(Attribute.SCALE).getBaseValue();
    }

    @Test
    void startWritesItsFilesIntoTheDataFolder() throws Exception {
        start();
        for (String name : new String[] {"config.yml", "rewards.yml", "trivia.yml"}) {
            assertTrue(new File(plugins, "WildLife/" + name).isFile(), name);
        }
        // 2400 is the random-mobs interval from the packaged config.yml.
        assertEquals(2400L, plugin.getRMinterval());
    }

    @Test
    void wildcardTypeActivatesItForEveryPlayer() throws Exception {
        start();
        Player alex = host.join("Alex");
        Player steve = host.join("Steve");
        command("wildcard height_modifier");
        assertTrue(log.contains("Activated wildcard: HEIGHT_MODIFIER"));
        // Every online player gets the same single title.
        assertEquals(1, alex.getTitles().size());
        assertEquals(alex.getTitles(), steve.getTitles());
        // One jump from a scale of 1.0 adds a 0.001 step.
        assertEquals(1.001, jump(alex), 1e-9);
    }

    @Test
    void wildcardRandomActivatesOneType() throws Exception {
        start();
        Player alex = host.join("Alex");
        command("wildcard random");
        List<String> activated = log.stream().filter(line -> line.startsWith("Activated wildcard: ")).toList();
        assertEquals(1, activated.size());
        // valueOf throws if the logged name is not a real wildcard type.
        WildcardType.valueOf(activated.get(0).substring("Activated wildcard: ".length()));
        assertEquals(1, alex.getTitles().size());
    }

    @Test
    void wildcardStopEndsTheCurrentOne() throws Exception {
        start();
        Player alex = host.join("Alex");
        command("wildcard HEIGHT_MODIFIER");
        jump(alex);
        command("wildcard stop");
        assertEquals(1.0, alex.getAttribute(Attribute.SCALE).getBaseValue());
        // Once stopped, the scale is back at 1.0 and jumping no longer changes it.
        assertEquals(1.0, jump(alex));
    }

    @Test
    void noOrAnUnknownArgumentShowsTheUsage() throws Exception {
        start();
        command("wildcard");
        command("wildcard flying_pigs");
        // A missing argument and an unknown type both make the command return false, so the usage
        // line is printed twice.
        assertEquals(List.of("/wildcard <type|random|stop>", "/wildcard <type|random|stop>"), console());
    }
}
