package talvatra;

import java.util.Iterator;

/**
 * Drops the stored transactions of the shown repository and fetches them all again, after the
 * user confirmed it.
 */
public final class ConflictAction extends ActionBase {

  private final SchedulerBase scheduler;
  private final WindowContext windowContext;

  public ConflictAction(final SchedulerBase scheduler, final WindowContext windowContext) {
    Preconditions.checkNotNull(scheduler);
    this.scheduler = scheduler;
    this.windowContext = windowContext;

    setName(TMateStrings.getReindexLabel());
  }

  public final boolean accepts(final ActionContext context) {
    return ((TreeSelectionController) context).node != null;
  }

  public final void applyCurrent() {
    if (!windowContext.matches("Drop all stored transactions and fetch them again?", TMateStrings.getTMateLabel(),
        TMateStrings.getReindexLabel(), false)) {
      return;
    }
    EntryStore store = ((TreeSelectionController) selection).node.watchedEntry;
    // The store's iterator gives its property names: the last fetched revision of each
    // repository is forgotten, so the next fetch starts from the first revision.
    for (Iterator iterator = store.entryIterator(); iterator.hasNext();) {
      String name = (String) iterator.next();
      if (name.startsWith("revision.")) {
        store.setProperty(name, null);
      }
    }
    store.removeEntries(null);
    scheduler.scheduleNow(store);
  }
}
