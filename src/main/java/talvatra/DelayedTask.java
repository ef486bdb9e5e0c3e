/*
 * Runs a delayed background operation. schedule acquires the TaskLock and starts a one-shot,
 * one-second DelayTimer if none is held. It then passes the handler, wrapped in an ActionGuard, to
 * the Callback with the lock and a waiter that blocks on that lock. Each guard counts itself in
 * and out of activeCount while its handler runs, and then checks on the event thread whether the
 * count is zero. At zero it calls complete, which stops the task, releases the lock and clears the
 * busy flag.
 */
package talvatra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class DelayedTask {
    public final TaskLock lock;
    public final Callback context;
    private DelayTimer timer;
    private int activeCount;

    public abstract void runTask(String name);

    public abstract void stop();

    public DelayedTask(boolean lockFlag, Callback context) {
        Preconditions.checkNotNull(context);
        this.lock = new TaskLock(lockFlag);
        this.context = context;
    }

    /**
     * Left empty here. ActionGuard's constructor passes true to it and complete passes false.
     */
    public void setBusy(boolean busy) {
    }

    public final void schedule(final String name, OperationHandler handler) {
        EdtUtils.assertEventThread();
        Preconditions.checkNotNull((Object)name);
        Preconditions.checkNotNull(handler);
        this.lock.acquire();
        // A new timer is made only while none is held. A fired timer stays held until
        // cancelScheduled clears it, so the names from later calls never reach runTask until then.
        if(this.timer == null) {
            this.timer = new DelayTimer(name);
            this.timer.start();
        }

        Performable waiter = new Performable() {
            private final DelayedTask task;

            {
                Preconditions.checkNotNull(DelayedTask.this);
                this.task = DelayedTask.this;
            }

            public final void onResult(CancelCheck check) {
                this.task.lock.waitFor(check);
            }

            public final void perform() {
            }
        };
        this.context.invoke(new ActionGuard(handler, this), this.lock, waiter);
    }

    public final void cancelScheduled() {
        if(this.timer != null) {
            // This clears the DelayTimer's active flag. If the Swing Timer still fires,
            // actionPerformed does nothing.
            this.timer.stop();
            this.timer = null;
        }

    }

    public void complete(boolean failed) {
        this.stop();
        this.lock.release();
        this.setBusy(false);
    }

    /**
     * enter and exit use post-increment and post-decrement, so they return the count from before
     * the change.
     */
    public static final int enter(DelayedTask task) {
        return task.activeCount++;
    }

    public static final int exit(DelayedTask task) {
        return task.activeCount--;
    }

    public static final int currentCount(DelayedTask task) {
        return task.activeCount;
    }

    // Runs the task once, one second after being started, unless stopped before.
    private final class DelayTimer implements ActionListener {
        private final String name;
        private final Timer timer;
        private boolean active = true;

        DelayTimer(String name) {
            this.name = name;
            this.timer = new Timer(1000, this);
            this.timer.setRepeats(false);
        }

        /**
         * Fires at most once, because setRepeats(false) was set. It only calls runTask if stop has
         * not run first.
         */
        public final synchronized void actionPerformed(ActionEvent event) {
            EdtUtils.assertEventThread();
            if(this.active) {
                DelayedTask.this.runTask(this.name);
            }

        }

        public final void stop() {
            EdtUtils.assertEventThread();
            this.active = false;
        }

        public final void start() {
            this.timer.start();
        }
    }

    protected static final class ActionGuard implements OperationHandler, Runnable {
        private final OperationHandler handler;
        private final DelayedTask task;
        private boolean failed;

        public ActionGuard(OperationHandler handler, DelayedTask task) {
            Preconditions.checkNotNull(handler);
            Preconditions.checkNotNull(task);
            this.handler = handler;
            this.task = task;
            // Marks the task busy as soon as a guard is created.
            this.task.setBusy(true);
        }

        public final void execute(ProgressListener progress, ResultCallback callback) {
            DelayedTask.enter(this.task);
            // failed starts as true, so a handler that throws keeps it true. A ValidationException
            // is swallowed, while other exceptions pass on after the finally block runs.
            this.failed = true;

            try {
                this.handler.execute(progress, callback);
                this.failed = false;
            } catch (ValidationException e) {
                ;
            } finally {
                DelayedTask.exit(this.task);
                // exit runs before the completion check is moved to the event thread, so the last
                // guard to leave sees a count of zero.
                EdtUtils.runAndWait(this);
            }

        }

        public final void run() {
            // Example: two guards overlap. The first to finish sees a count of 1 and does nothing,
            // and the second sees 0 and completes the task.
            if(DelayedTask.currentCount(this.task) == 0) {
                this.task.complete(this.failed);
            }

        }
    }
}
