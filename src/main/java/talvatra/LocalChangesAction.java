package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the Change Report of the local changes: the changed files below the selection, each with a
 * side-by-side diff against BASE.
 */
public final class LocalChangesAction extends ProjectSelectionAction {
  private final MainFrame context;
  private final SettingsListener settings;
  private final ViewFactory views;

  /**
   * views gives the log options of the report window's log action.
   */
  public LocalChangesAction(MainFrame context, SettingsListener settings, ViewFactory views) {
    Preconditions.checkNotNull(context);
    this.context = context;
    this.settings = settings;
    this.views = views;
    setName(ChangeReportTexts.getTitle());
    setIcon(WindowIcons.getChangeReportIcon());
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

  private void showReport(MainWindowController controller, List changes) {
    EntryGroup group = new EntryGroup(ChangeReportTexts.getTitle(), "No changes.", new LabelIconSet("Change"), workingCopyColumns());
    ReportRunner runner = new ReportRunner(settings.getSettings().getSettings());
    ChangeReportFrame report = new ChangeReportFrame(context.getUiHandler(), group, runner, ChangeReportTexts.getTitle(), controller.workspace);
    report.addAction(new LogAction(context, settings, views, controller.workspace, report.dialogs));
    report.restoreBounds(AppSettings.getInstance().getWindowBounds().getChangeReport());
    report.initialize();
    // The window is shown by MergeApplier once the changed files are collected.
    ProjectCommandTask.runOperation(controller, new MergeApplier(changes, controller.projectContext, report));
  }

  /**
   * The main window's working-copy columns that the report's rows can show, each reading a row's
   * working-copy node: not the name, which the report has, nor the remote state and the property
   * columns, which the report's status scan does not read.
   */
  private static List workingCopyColumns() {
    ObjectLabeler[] columns = {new FileStateColumn(), new IdAccessor(), new ColumnComparator(), new RevisionColumnComparator(), new SimpleNameComparator()};
    List wrapped = new ArrayList();
    for (int i = 0; i < columns.length; i++) {
      wrapped.add(new NodeComparator(columns[i]));
    }
    return wrapped;
  }
}
