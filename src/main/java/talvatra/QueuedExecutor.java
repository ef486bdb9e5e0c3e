package talvatra;

/**
 * Runs operations one after the other on the queue's worker thread. The windows of the listener
 * list are busy from the first submitted operation until the last one has finished.
 */
public final class QueuedExecutor implements Callback {
  private final TaskQueue queue;
  private final ListenerList listeners;

  /**
   * Operations submitted and not yet finished; used on the event thread only.
   */
  private int pending;

  public QueuedExecutor(TaskQueue queue, ListenerList listeners) {
    this.queue = queue;
    this.listeners = listeners;
  }

  /**
   * Must be called on the event thread.
   */
  public final void invoke(final OperationHandler operation, final ProgressListener progress, final Performable performable) {
    EdtUtils.assertEventThread();
    if (pending++ == 0) {
      listeners.setBusy(true);
    }
    queue.submit(new Runnable() {
      public void run() {
        try {
          operation.execute(progress, new ResultCallback() {
            public void onResult(Refreshable cancelCheck) {
              performable.onResult((CancelCheck) cancelCheck);
            }
          });
        } catch (ValidationException e) {
          // aborted
        } finally {
          performable.perform();
          EdtUtils.runLater(new Runnable() {
            public void run() {
              if (--pending == 0) {
                listeners.setBusy(false);
              }
            }
          });
        }
      }
    });
  }
}
