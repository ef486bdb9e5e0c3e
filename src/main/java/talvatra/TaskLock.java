package talvatra;

/**
 * Counts the runs of a delayed task that are not complete yet. waitFor blocks until all are
 * complete, unless the lock was made without waiting. As progress listener it drops the progress
 * of the runs, which the delayed task does not show.
 */
public final class TaskLock implements ProgressListener {
  private final boolean waits;
  private int holds;

  public TaskLock(boolean waits) {
    this.waits = waits;
  }

  public final synchronized void acquire() {
    holds++;
  }

  public final synchronized void release() {
    holds--;
    notifyAll();
  }

  /**
   * An interrupted wait cancels the operation through the check.
   */
  public final synchronized void waitFor(CancelCheck check) {
    while (waits && holds > 0) {
      try {
        wait();
      } catch (InterruptedException e) {
        check.execute();
        return;
      }
    }
  }

  public final void onProgress(double progress) {
  }

  public final void report(String message) {
  }
}
