/*
 * Action that asks the scheduler to fetch the selected tree node's watched entry at once; it
 * applies only while a node is selected.
 */
package talvatra;

/**
 * Fetches the new transactions of the shown repository now.
 */
public final class OpenRepositoryAction extends ActionBase {

  private final SchedulerBase scheduler;

  public OpenRepositoryAction(final SchedulerBase scheduler) {
    Preconditions.checkNotNull(scheduler);
    this.scheduler = scheduler;

    setName(TMateStrings.getRefreshLabel());
    setDescription(TMateStrings.getRefreshTooltip());
  }

  public final boolean accepts(final ActionContext context) {
    // The context must be a TreeSelectionController; any other type throws ClassCastException.
    return ((TreeSelectionController) context).node != null;
  }

  public final void applyCurrent() {
    scheduler.scheduleNow(((TreeSelectionController) selection).node.watchedEntry);
  }
}
