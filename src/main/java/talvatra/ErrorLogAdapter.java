package talvatra;

/**
 * Shows the errors of the tasks for the shown repository in the panel.
 */
public final class ErrorLogAdapter extends ContextLogger {

    public static final void install(ColumnLayoutPanel panel, SchedulerBase scheduler) {
        scheduler.addListener(new ErrorLogAdapter(panel));
    }

    private ErrorLogAdapter(ColumnLayoutPanel panel) {
        super(panel);
    }

    public final void onError(EntryStore store, String taskName, final Throwable error) {
        sessionProvider.runOnUiThread(new Runnable() {
            public void run() {
                sessionProvider.setFilter(error.getMessage());
            }
        });
    }
}
