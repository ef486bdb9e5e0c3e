/*
 * Runs operations for one window through a queued executor and a shared listener list. When a
 * modal dialog is open over that window, operations go through a progress dialog instead. Plain
 * runnables go straight to the same task queue, and isIdle reports that queue's state.
 */
package talvatra;

import java.awt.Window;

public final class ModalTaskRunner implements OperationExecutor {
  private final TaskQueue queue;
  public final Callback executor;
  private final ListenerList listeners;
  private final Window owner;

  public ModalTaskRunner(Window owner) {
    this.owner = owner;

    this.queue = new TaskQueue();
    this.listeners = new ListenerList();
    this.executor = new QueuedExecutor(queue, listeners);
  }

  public final void selectionChanged(OperationHandler operation) {
    // A null operation fails here before any dialog or executor is touched.
    Preconditions.checkNotNull(operation);

    // If a modal StackedDialog is open over the owner window, the operation runs through
    // ProgressDialog parented to it. Otherwise the executor runs it directly.
    StackedDialog owner = StackedDialog.findModalFor(this.owner);
    if (owner != null) {
      ProgressDialog.showDialog(operation, executor, "Please Wait", owner, true);
    } else {
      executor.invoke(operation, listeners, listeners);
    }
  }

  public final void submit(Runnable runnable) {
    this.queue.submit(runnable);
  }

  public final boolean isIdle() {
    return queue.isIdle();
  }

  public final void addListener(TaskRunnerWindow currentEnvStateListener) {
    this.listeners.add(currentEnvStateListener);
  }

  public final void removeListener(TaskRunnerWindow currentEnvStateListener) {
    this.listeners.remove(currentEnvStateListener);
  }
}
