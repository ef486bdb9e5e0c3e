package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The windows of a task runner. Progress and results of an operation go to all of them.
 */
public final class ListenerList implements ProgressListener, Performable {
  private final List listeners = new ArrayList();

  public final synchronized void add(TaskRunnerWindow listener) {
    listeners.add(listener);
  }

  public final synchronized void remove(TaskRunnerWindow listener) {
    listeners.remove(listener);
  }

  /**
   * On the event thread: true enters the busy state of every window, false leaves it.
   */
  public final void setBusy(boolean busy) {
    for (Iterator it = copy().iterator(); it.hasNext();) {
      TaskRunnerWindow listener = (TaskRunnerWindow) it.next();
      if (busy) {
        listener.refresh();
      } else {
        listener.dispose2();
      }
    }
  }

  public final void report(String message) {
    for (Iterator it = copy().iterator(); it.hasNext();) {
      ((TaskRunnerWindow) it.next()).getModel().report(message);
    }
  }

  public final void onProgress(double progress) {
    for (Iterator it = copy().iterator(); it.hasNext();) {
      ((TaskRunnerWindow) it.next()).getModel().onProgress(progress);
    }
  }

  public final void onResult(CancelCheck cancelCheck) {
    for (Iterator it = copy().iterator(); it.hasNext();) {
      ((TaskRunnerWindow) it.next()).getPerformable().onResult(cancelCheck);
    }
  }

  public final void perform() {
    for (Iterator it = copy().iterator(); it.hasNext();) {
      ((TaskRunnerWindow) it.next()).getPerformable().perform();
    }
  }

  private synchronized List copy() {
    return new ArrayList(listeners);
  }
}
