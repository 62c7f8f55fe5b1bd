// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String input) {
        // Bukkit also strips uppercase codes and §x; these stay here.
        return input == null ? null : input.replaceAll("\u00A7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
