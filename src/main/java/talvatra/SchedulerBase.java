package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs the log syncs of the transaction stores in the background, at most one schedule per store,
 * and tells the listeners when a sync is scheduled, starts, completes or fails. Subclasses supply
 * the timer.
 */
public abstract class SchedulerBase {
  private static SchedulerBase instance;

  /**
   * Valid once a scheduler is installed, e.g. by TimerScheduler.start().
   */
  public static final SchedulerBase getInstance() {
    Preconditions.checkNotNull(instance);
    return instance;
  }

  public static final void setInstance(SchedulerBase scheduler) {
    instance = scheduler;
  }

  private final List listeners = new ArrayList();
  private final Map handles = new HashMap();

  /**
   * Runs the runnable now and, with a positive delay, again every delay milliseconds. Returns a
   * handle for cancel.
   */
  public abstract Object schedule(EntryStore store, String tag, Runnable runnable, long delay);

  public abstract void cancel(Object handle);

  public final synchronized void addListener(LogListener listener) {
    listeners.add(listener);
  }

  /**
   * Replaces the store's schedule: the syncer runs now and, unless once is set, every period
   * milliseconds.
   */
  public final synchronized void schedule(final EntryStore store, final RepositoryLogSyncer syncer, boolean once, long period) {
    unregister(store);
    final String tag = "Sync";
    Runnable task = new Runnable() {
      public void run() {
        logInfo(store, tag);
        syncer.sync(store);
        logDebug(store, tag);
      }
    };
    logWarning(store, tag);
    handles.put(store, schedule(store, tag, task, once ? 0 : period));
  }

  /**
   * Syncs the store once, now; a periodic schedule of the store ends.
   */
  public final void scheduleNow(EntryStore store) {
    schedule(store, RepositoryLogSyncer.getInstance(), true, 0);
  }

  public final synchronized void unregister(EntryStore store) {
    Object handle = handles.remove(store);
    if (handle != null) {
      cancel(handle);
    }
  }

  public final void reportError(EntryStore store, String text, Throwable e) {
    for (Iterator it = copyListeners().iterator(); it.hasNext();) {
      ((LogListener) it.next()).logError(store, text, e);
    }
  }

  private void logWarning(EntryStore store, String text) {
    for (Iterator it = copyListeners().iterator(); it.hasNext();) {
      ((LogListener) it.next()).logWarning(store, text);
    }
  }

  private void logInfo(EntryStore store, String text) {
    for (Iterator it = copyListeners().iterator(); it.hasNext();) {
      ((LogListener) it.next()).logInfo(store, text);
    }
  }

  private void logDebug(EntryStore store, String text) {
    for (Iterator it = copyListeners().iterator(); it.hasNext();) {
      ((LogListener) it.next()).logDebug(store, text);
    }
  }

  private synchronized List copyListeners() {
    return new ArrayList(listeners);
  }
}
