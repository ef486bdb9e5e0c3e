package talvatra;

import java.util.Collections;
import java.util.List;

/**
 * Shows the Change Report of the local changes: the changed files below the selection, each with a
 * side-by-side diff against BASE.
 */
public final class LocalChangesAction extends SelectionAction3 {
  private final MainFrame context;
  private final SettingsListener settings;

  /**
   * views is accepted for the log views of the report window, which take their settings from it.
   */
  public LocalChangesAction(MainFrame context, SettingsListener settings, ViewFactory views) {
    Preconditions.checkNotNull(context);
    this.context = context;
    this.settings = settings;
    setName(ChangeReportTexts.getTitle());
    setIcon(Icons3.getChangeReportIcon());
    setDescription(ChangeReportTexts.getDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0 || selection.isSingle(true);
  }

  public final void performWithTarget(ProjectContext project, ItemSelection selection) {
    showReport(project.settings, Collections.singletonList(selection.getSingle()));
  }

  public final void performWithSource(ProjectContext project, FileTargets targets) {
    showReport(project.settings, targets.items);
  }

  private void showReport(MainFrame3 controller, List changes) {
    EntryGroup group = new EntryGroup(ChangeReportTexts.getTitle(), "No changes.", new LabelIconSet("Change"), Collections.EMPTY_LIST);
    ReportRunner runner = new ReportRunner(settings.getSettings().getSettings());
    MainFrame4 report = new MainFrame4(context.getUiHandler(), group, runner, ChangeReportTexts.getTitle(), controller.workspace);
    // The window is shown by MergeApplier once the changed files are collected.
    ProjectCommandTask.runOperation(controller, new MergeApplier(changes, controller.projectContext, report));
  }
}
