package talvatra;

/**
 * Shows the running operation of a window in its status bar: the busy text or the last reported
 * message, followed by the progress in percent while it is known.
 */
public final class StatusBarProgress implements ProgressListener, Performable {
  private final StatusBar statusBar;
  private String message = "";
  private double progress = Double.NaN;

  public StatusBarProgress(StatusBar statusBar) {
    this.statusBar = statusBar;
  }

  /**
   * On the event thread.
   */
  public final void showBusy(String text) {
    update(text, Double.NaN);
  }

  /**
   * On the event thread.
   */
  public final void clear() {
    update("", Double.NaN);
  }

  public final synchronized void report(String text) {
    update(text, progress);
  }

  public final synchronized void onProgress(double value) {
    update(message, value);
  }

  public final void onResult(CancelCheck cancelCheck) {
  }

  public final void perform() {
  }

  private synchronized void update(String text, double value) {
    message = text;
    progress = value;
    final String shown = Double.isNaN(value) || value < 0 ? text : text + " (" + MathUtils.roundToInt(value * 100) + "%)";
    EdtUtils.runLater(new Runnable() {
      public void run() {
        statusBar.panel.setMessage(shown);
      }
    });
  }
}
