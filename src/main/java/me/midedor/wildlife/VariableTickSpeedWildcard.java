/*
 * Raises the server tick rate step by step while this wildcard is active. activate reads the
 * minimum, maximum and step from the WildLife settings, starts the rate at the minimum and begins
 * a chain of delayed async tasks. Each task adds one step, hands the tick-rate change to the
 * main-thread scheduler and schedules the next task. The chain stops once the rate reaches the
 * maximum. deactivate cancels the pending task, so it expects activate to have stored one, and it
 * puts the rate back to 20.
 */
package me.midedor.wildlife;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class VariableTickSpeedWildcard implements Listener, Wildcard {
    private Boolean isActive = false;

    int minTickRate = 1;
    int currentTickRate = minTickRate;
    int maxTickRate = 500;
    int tickStep = 1;

    private final JavaPlugin plugin;
    WildLife wildLife;
    ScheduledTask asyncTask;

    public VariableTickSpeedWildcard(JavaPlugin plugin, WildLife wildLife) {
        this.plugin = plugin;
        this.wildLife = wildLife;
    }

    @Override
    public void activate() {
        isActive = true;
        minTickRate = wildLife.getVTRmin();
        currentTickRate = minTickRate;
        maxTickRate = wildLife.getVTRmax();
        tickStep = wildLife.getVTRstep();
        scheduleTickSpeedUpdate();
    }

    /**
     * The delay is in seconds and grows faster than the rate, because the multiplier rises by
     * band; for example, a rate of 25 falls in the below-30 band and waits 6 × 25 = 150 seconds.
     */
    private void scheduleTickSpeedUpdate() {
        long delay;
        if (this.currentTickRate < 10) {
            delay = 2L * currentTickRate;
        }
        else if (this.currentTickRate < 20) {
            delay = 5L * currentTickRate;
        }
        else if (this.currentTickRate < 30) {
            delay = 6L * currentTickRate;
        }
        else if (this.currentTickRate < 50) {
            delay = 10 * currentTickRate;
        }
        else if (this.currentTickRate < 75) {
            delay = 11 * currentTickRate;
        }
        else if (this.currentTickRate < 150) {
            delay = 12 * currentTickRate;
        }
        else if (this.currentTickRate < 250) {
            delay = 13 * currentTickRate;
        }
        else if (this.currentTickRate < 350) {
            delay = 14 * currentTickRate;
        }
        else if(this.currentTickRate < 500) {
            delay = 15 * currentTickRate;
        }
        else {
            delay = 16L * currentTickRate;
        }
        this.asyncTask = Bukkit.getAsyncScheduler().runDelayed(plugin, task -> {
            // At or above the maximum the chain ends with no change and no new task, so the last
            // rate applied stays in place.
            if (this.currentTickRate >= this.maxTickRate) {
                return;
            }
            this.currentTickRate += this.tickStep;
            // The runnable reads the field when it runs on the main thread, not at the moment it
            // is queued.
            Bukkit.getScheduler().runTask(this.plugin, () -> adjustTickSpeed(this.currentTickRate));
            // The next delay comes from the new rate, and asyncTask is overwritten so that
            // deactivate cancels the pending link.
            scheduleTickSpeedUpdate();
        }, delay, TimeUnit.SECONDS);
    }

    @Override
    public void deactivate() {
        isActive = false;
        this.asyncTask.cancel();
        // 20 ticks per second is the game's normal rate.
        adjustTickSpeed(20);
    }

    private void adjustTickSpeed(int tickSpeed) {
        plugin.getLogger().info(String.valueOf(tickSpeed));
        Bukkit.getServerTickManager().setTickRate(tickSpeed);
    }
}
