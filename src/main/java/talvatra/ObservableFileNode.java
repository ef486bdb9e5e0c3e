/*
 * Configuration manager that binds the active settings to one LazyCache entry and mirrors that
 * entry into every attached tree model. Construction and each change of active settings call
 * reattach, which moves this listener to the new entry and reloads all models. Entry add and
 * remove events are then forwarded to each model. The model set is guarded by its own monitor.
 */
package talvatra;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;

public final class ObservableFileNode extends ConfigurationManager implements EntryStoreListener {
  private LazyCache cache;
  public EntryStore watchedEntry;
  /**
   * Attached models; a HashSet, so attaching the same model twice keeps one entry.
   */
  private Collection listeners2;

  public ObservableFileNode(File path, CredentialStore settingsFactory, LazyCache cache) {
    super(path, settingsFactory);
    this.cache = cache;

    listeners2 = new HashSet();
    reattach();
  }

  public final void attach(TreeModelBase model) {
    synchronized (listeners2) {
      listeners2.add(model);
    }
    model.setSelection(getActive());
    if (watchedEntry != null) {
      // Loads the entry's whole history, from time 0 to now.
      model.listeners.setValues(watchedEntry.getEntries(0L, System.currentTimeMillis()));
    }
  }

  public final void detach(TreeModelBase model) {
    synchronized (listeners2) {
      listeners2.remove(model);
    }
  }

  public final void notifyActiveChanged(TableLayoutSettings oldSettings, TableLayoutSettings newSettings) {
    // Rebinds before the superclass notification runs.
    reattach();
    super.notifyActiveChanged(oldSettings, newSettings);
  }

  public final void notifyAdded(TableLayoutSettings settings) {
    cache.getFresh(settings.name, settings);
    super.notifyAdded(settings);
  }

  public final void notifyRemoved(TableLayoutSettings settings) {
    cache.invalidate(settings.name);
    super.notifyRemoved(settings);
  }

  // Re-binds to the cache entry of the active settings and refreshes all registered models.
  private void reattach() {
    if (watchedEntry != null) {
      // Detached from the old entry first so its events stop reaching the models.
      watchedEntry.removeListener(this);
      watchedEntry = null;
    }
    if (getActive() != null) {
      watchedEntry = cache.get(getActive().name, getActive());
    }

    synchronized (listeners2) {
      for (Object item : listeners2) {
        TreeModelBase model = (TreeModelBase)item;

        // Cleared before refilling, so a model ends up empty when there are no active settings or
        // no entry.
        model.listeners.setValues(new Object[0]);
        model.setSelection(getActive());
        if (watchedEntry != null) {
          model.listeners.setValues(watchedEntry.getEntries(0L, System.currentTimeMillis()));
        }
      }
    }

    if (watchedEntry != null) {
      watchedEntry.addListener(this);
    }
  }

  public final void handleAdded(EntryChange node) {
    synchronized (listeners2) {
      for (Object item : listeners2) {
        TreeModelBase model = (TreeModelBase)item;

        model.handleAdded(node);
      }
    }
  }

  public final void handleRemoved(EntryChange node) {
    synchronized (listeners2) {
      for (Object item : listeners2) {
        TreeModelBase model = (TreeModelBase)item;

        model.handleRemoved(node);
      }
    }
  }
}
