// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit;

public class ServerTickManager {
    private volatile float tickRate = 20;

    public float getTickRate() {
        return tickRate;
    }

    public void setTickRate(float tickRate) {
        this.tickRate = tickRate;
    }
}
