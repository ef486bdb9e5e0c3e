package talvatra;

import java.util.LinkedList;

/**
 * Runnables run one after the other by a worker thread, which is started with the first one.
 */
public final class TaskQueue {
  private final LinkedList runnables = new LinkedList();
  private WorkerThread worker;
  private boolean running;

  public final synchronized void submit(Runnable runnable) {
    runnables.add(runnable);
    if (worker == null) {
      worker = new WorkerThread(this);
      worker.start();
    }
    notifyAll();
  }

  /**
   * Blocks until a runnable is waiting; the worker calls finished when it is done with it.
   */
  public final synchronized Runnable take() {
    while (runnables.isEmpty()) {
      try {
        wait();
      } catch (InterruptedException e) {
        // keep waiting
      }
    }
    running = true;
    return (Runnable) runnables.removeFirst();
  }

  public final synchronized void finished() {
    running = false;
  }

  public final synchronized boolean isIdle() {
    return !running && runnables.isEmpty();
  }
}
