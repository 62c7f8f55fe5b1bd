// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package io.papermc.paper.threadedregions.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Runs tasks on a background thread after a real delay. */
public class AsyncScheduler {
    /**
     * One thread runs tasks one at a time here; Paper uses a pool.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Async Scheduler");
        thread.setDaemon(true);
        return thread;
    });

    public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, long delay, TimeUnit unit) {
        ScheduledTask scheduled = new ScheduledTask();
        scheduled.future = executor.schedule(() -> {
            try {
                task.accept(scheduled);
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.WARNING, "An async task of " + plugin.getName() + " failed", e);
            }
        }, delay, unit);
        return scheduled;
    }

    /** Called by the host when it stops. */
    public void shutdown() {
        executor.shutdownNow();
    }
}
