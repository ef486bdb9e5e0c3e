package talvatra;

/**
 * A progress listener for work that shows no progress.
 */
public final class NullProgressMonitor implements ProgressListener {
  public final void onProgress(double progress) {
  }

  public final void report(String message) {
  }
}
