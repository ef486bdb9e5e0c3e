package talvatra;

/**
 * Gives one of several consecutive steps of an operation its own progress of 0..1.
 */
public final class ProgressSplitter implements ProgressListener {
  private final ProgressListener listener;
  private final double from;
  private final double to;

  /**
   * The listener for step index of count steps, both counted from 0.
   */
  public static final ProgressListener split(ProgressListener listener, long index, long count) {
    return new ProgressSplitter(listener, (double) index / count, (double) (index + 1) / count);
  }

  private ProgressSplitter(ProgressListener listener, double from, double to) {
    this.listener = listener;
    this.from = from;
    this.to = to;
  }

  public final void onProgress(double progress) {
    listener.onProgress(Progress.scale(from, progress, to));
  }

  public final void report(String message) {
    listener.report(message);
  }
}
