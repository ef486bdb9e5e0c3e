/*
 * Scheduler whose single Timer thread runs tasks; start installs a new instance through
 * setInstance, and schedule returns the TimerTask that cancel takes as its handle.
 */
package talvatra;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerScheduler extends SchedulerBase {

    public static final void start() {
        setInstance(new TimerScheduler());
    }

    private Timer timer;

    private TimerScheduler() {
        // false makes the timer thread non-daemon.
        this.timer = new Timer(false);
    }

    public final Object schedule(final EntryStore store, String tag, final Runnable runnable, long delay) {
        TimerTask task = new TimerTask() {
            private Runnable action = runnable;

            private EntryStore entryStore = store;

            public final void run() {
                try {
                    this.action.run();
                }
                catch (Throwable t) {
                    // Throwables are passed to reportError with the store instead of escaping run.
                    reportError(this.entryStore, t.getMessage(), t);
                }
            }
        };

        // Zero or less runs once at once; a positive delay is the repeat period, so 500 runs at 0,
        // 500, 1000 ms and on.
        if (delay <= 0) {
            this.timer.schedule(task, 0);
        }
        else {
            this.timer.schedule(task, 0, delay);
        }

        return task;
    }

    public final void cancel(Object handle) {
        ((TimerTask) handle).cancel();
    }
}
