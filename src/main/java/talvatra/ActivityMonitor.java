/*
 * Registers itself with the scheduler and toggles the panel's tree: onInfo disables it, and
 * onDebug and onError enable it again.
 */
package talvatra;

/**
 * Disables the panel's tree while a task for the shown repository runs.
 */
public final class ActivityMonitor extends ContextLogger {

    public static final void create(TreeSelectionController view, ColumnLayoutPanel panel, SchedulerBase scheduler, ModalTaskRunner runner) {
        scheduler.addListener(new ActivityMonitor(panel));
    }

    private ActivityMonitor(ColumnLayoutPanel panel) {
        super(panel);
    }

    public final void onInfo(EntryStore store, String taskName) {
        setTreeEnabled(false);
    }

    public final void onDebug(EntryStore store, String taskName) {
        setTreeEnabled(true);
    }

    public final void onError(EntryStore store, String taskName, Throwable error) {
        setTreeEnabled(true);
    }

    private void setTreeEnabled(final boolean enabled) {
        // The toggle is posted through runOnUiThread instead of being made on the thread that
        // delivered the callback.
        sessionProvider.runOnUiThread(new Runnable() {
            public void run() {
                sessionProvider.setTreeEnabled(enabled);
            }
        });
    }
}
