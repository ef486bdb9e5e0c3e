/*
 * Attached to a scheduler through register, with one listener for each panel. Every message passes
 * through describe, which adds the layout from sessionProvider in parentheses. A null task name is
 * logged as empty text, giving for example "Task '' started (layout)". Error messages carry only
 * the name and layout, with the throwable passed to warn.
 */
package talvatra;

/**
 * Writes task lifecycle events to the "talvatra.tmate" log: trace for scheduled, started and
 * completed, warn for errors.
 */
public final class TaskLogListener extends ContextLogger {
    private static final Log LOG = LogFactory.getLog("talvatra.tmate");

    public static final void register(ColumnLayoutPanel panel, SchedulerBase scheduler) {
        scheduler.addListener(new TaskLogListener(panel));
    }

    private TaskLogListener(ColumnLayoutPanel panel) {
        super(panel);
    }

    public final void onWarning(EntryStore store, String taskName) {
        LOG.trace(this.describe("Task \'" + TextUtils.nullToEmpty(taskName) + "\' scheduled"));
    }

    public final void onInfo(EntryStore store, String taskName) {
        LOG.trace(this.describe("Task \'" + TextUtils.nullToEmpty(taskName) + "\' started"));
    }

    public final void onDebug(EntryStore store, String taskName) {
        LOG.trace(this.describe("Task \'" + TextUtils.nullToEmpty(taskName) + "\' completed"));
    }

    public final void onError(EntryStore store, String taskName, Throwable error) {
        LOG.warn(this.describe(TextUtils.nullToEmpty(taskName)), error);
    }

    private String describe(String message) {
        return message + " (" + this.sessionProvider.getLayout() + ")";
    }
}
