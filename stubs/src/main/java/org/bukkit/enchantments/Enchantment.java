// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.enchantments;

import java.util.Locale;

public enum Enchantment {
    BINDING_CURSE, UNBREAKING, SHARPNESS, EFFICIENCY, PROTECTION, FORTUNE, MENDING;

    public static Enchantment getByName(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
