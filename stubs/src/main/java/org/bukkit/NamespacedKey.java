// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

/**
 * No character check here; Bukkit throws on an invalid namespace or key.
 */
public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
