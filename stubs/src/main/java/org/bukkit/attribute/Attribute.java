// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH(20), SCALE(1), JUMP_STRENGTH(0.42);

    final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
