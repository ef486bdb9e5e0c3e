/*
 * Opens the settings dialog for the selected tree node's project and writes the result into that
 * project's RefreshSettings. It then redraws the tree and reschedules the refresh.
 */
package talvatra;

/**
 * Edits the TMate settings of the shown project and schedules the next refresh by them.
 */
public final class TMateSettingsAction extends ActionBase {

  private final SchedulerBase scheduler;
  private TMateSettingsPanel panel;

  public TMateSettingsAction(final SchedulerBase scheduler) {
    Preconditions.checkNotNull(scheduler);
    this.scheduler = scheduler;

    setName(TMateStrings.getSettingsTitle());
  }

  public final boolean accepts(final ActionContext context) {
    // The action is enabled only while a tree node is selected.
    return ((TreeSelectionController) context).node != null;
  }

  public final void applyCurrent() {
    TreeSelectionController controller = (TreeSelectionController) selection;
    RefreshSettings settings = controller.path.getSettings().getTmateSettings();
    // The panel is created on first use and then reused, refilled from the settings on each
    // showing.
    if (panel == null) {
      panel = new TMateSettingsPanel();
    }
    panel.setSettings(settings);
    // A dialog that is not accepted leaves the settings, the view and the schedule unchanged.
    if (!WindowContext.ofComponent(controller.treeView.tree).contains(panel)) {
      return;
    }
    panel.collectSettings(settings);
    controller.treeView.refresh();
    // Reschedules using the settings just collected.
    RefreshSettings.scheduleRefresh(scheduler, controller.node, settings);
  }
}
