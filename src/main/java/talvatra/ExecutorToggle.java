package talvatra;

import javax.swing.JComponent;

/**
 * Runs operations through an executor and shows their progress in component. The hooks are
 * called on the event thread: onBusyChanged with false when an operation starts, and both with
 * true when it has finished, which enables the owner's controls again and hides the progress.
 * Starting an operation leaves the owner's view as it is.
 */
public abstract class ExecutorToggle implements ProgressListener, Performable {
  private final Callback executor;
  private final ProgressView view = new ProgressView(false);
  public final JComponent component;

  public abstract void onBusyChanged(boolean busy);

  public ExecutorToggle(Callback executor) {
    this.executor = executor;
    this.component = view.createComponent(true);
    // Hidden until the first operation; the hooks must not run before subclasses are built.
    this.component.setVisible(false);
  }

  /**
   * Shows or hides the progress.
   */
  public void onIdleChanged(boolean idle) {
    component.setVisible(!idle);
  }

  /**
   * Must be called on the event thread.
   */
  public final void handleResult(OperationHandler operation) {
    onBusyChanged(false);
    component.setVisible(true);
    view.start();
    executor.invoke(operation, this, this);
  }

  public final void onProgress(double progress) {
    view.onProgress(progress);
  }

  public final void report(String message) {
    view.report(message);
  }

  public final void onResult(CancelCheck cancelCheck) {
    view.setCancelCheck(cancelCheck);
  }

  public final void perform() {
    EdtUtils.runLater(new Runnable() {
      public void run() {
        view.finish();
        onBusyChanged(true);
        onIdleChanged(true);
      }
    });
  }
}
