// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Block {
    private final int x;
    private final int y;
    private final int z;
    private Material type;

    public Block(int x, int y, int z, Material type) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public boolean isPassable() {
        return type == Material.AIR || type == Material.WATER || type == Material.LAVA;
    }

    /**
     * Fixed here; Bukkit counts the tool, effects and enchantments.
     */
    public float getBreakSpeed(Player player) {
        return 1.0f;
    }

    /**
     * Drops nothing here, unlike Bukkit, which drops the block's items.
     */
    public boolean breakNaturally() {
        boolean broken = type != Material.AIR;
        type = Material.AIR;
        return broken;
    }
}
