package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

  public final boolean accepts(final ChangeEvent2 context) {
    return ((TreeSelectionController) context).node != null;
  }

  public final void applyCurrent() {
    if (!windowContext.matches("Drop all stored transactions and fetch them again?", TMateStrings.getTMateLabel(),
        TMateStrings.getReindexLabel(), false)) {
      return;
    }
    EntryStore store = ((TreeSelectionController) selection).node.watchedEntry;
    List entries = new ArrayList();
    for (Iterator iterator = store.entryIterator(); iterator.hasNext();) {
      entries.add(iterator.next());
    }
    store.removeEntries((TreeNode2[]) entries.toArray(new TreeNode2[entries.size()]));
    scheduler.scheduleNow(store);
  }
}
