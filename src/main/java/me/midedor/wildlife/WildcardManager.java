/*
 * Keeps at most one wildcard running. Both activation paths first deactivate and clear the current
 * wildcard. They then build a new instance from a WildcardType, activate it, show the title
 * through the plugin and log the type name. deactivateCurrentWildcard only stops and clears it.
 */
package me.midedor.wildlife;

import java.util.Random;

public class WildcardManager {
    private final WildLife plugin;
    private Wildcard currentWildcard;
    private final Random random;

    public WildcardManager(WildLife plugin) {
        this.plugin = plugin;
        this.currentWildcard = null;
        this.random = new Random();
    }

    public void activateRandomWildcard() {
        if (currentWildcard != null) {
            currentWildcard.deactivate();
            currentWildcard = null;
        }
        // deactivate current wildcard if active, then choose new wildcard to activate
        WildcardType[] wildcardTypes = WildcardType.values();
        // nextInt gives 0 to length−1 with equal odds, so with six types each has a one-in-six
        // chance, and the previous type can come up again.
        int index = random.nextInt(wildcardTypes.length);
        WildcardType selectedType = wildcardTypes[index];
        // create returns a new instance each time, so no state carries over from an earlier
        // activation.
        currentWildcard = selectedType.create(plugin);
        currentWildcard.activate();

        plugin.displayWildcardTitle();

        plugin.getLogger().info("Activated wildcard: " + selectedType.name());
    }

    public void activateWildcard(WildcardType wc) {
        if (currentWildcard != null) {
            currentWildcard.deactivate();
            currentWildcard = null;
        }
        currentWildcard = wc.create(plugin);
        currentWildcard.activate();

        plugin.displayWildcardTitle();

        plugin.getLogger().info("Activated wildcard: " + wc.name());
    }

    public void deactivateCurrentWildcard() {
        if (currentWildcard != null) {
            currentWildcard.deactivate();
            currentWildcard = null;
        }
    }
}
