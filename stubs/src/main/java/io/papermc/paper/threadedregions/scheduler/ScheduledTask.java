// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package io.papermc.paper.threadedregions.scheduler;

import java.util.concurrent.Future;

public class ScheduledTask {
    Future<?> future;

    /**
     * Returns nothing here; Paper returns a CancelledState.
     */
    public void cancel() {
        future.cancel(false);
    }
}
