// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

public class Slime extends Mob {
    private int size = 1;

    public Slime() {
        super(EntityType.SLIME);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
