/*
 * Open action for the project view. It renames itself between opening a file and comparing,
 * depending on the status of a single selected item. A directory target is opened with the
 * configured directory opener. A file source opens an editor when its status is unchanged,
 * unversioned or added, and opens compare windows otherwise.
 */
package talvatra;

import java.awt.event.KeyEvent;

public final class OpenAction extends ProjectSelectionAction implements ActionContextListener {
  private final MainFrame context;
  private final ServiceLocator actions;

  public OpenAction(MainFrame context, ServiceLocator actions) {
    this.context = context;
    this.actions = actions;
    setName(OpenStrings.formatLabel(OpenStrings.getOpenFileLabel()));
    setDescription(OpenStrings.getDescription());
    setKeyStroke(KeyEvent.VK_ENTER, 0);
  }

  public final void accept(ActionContext p) {
    ProjectContext m;
    // With no selection the label resets to the plain open label; with several items the label is
    // left as it was.
    if (!(m = (ProjectContext) p).hasSelection()) {
      setName(OpenStrings.getOpenLabel());
      return;
    }

    if (!m.createPanel().isSingle()) {
      return;
    }

    if (isLinkedItem(m.createPanel().first())) {
      setName(OpenStrings.formatLabel(OpenStrings.getOpenFileLabel()));
    } else {
      setName(OpenStrings.formatLabel(OpenStrings.getCompareLabel()));
    }
  }

  public final boolean perform(FileTargets u, ItemSelection jj1) {
    // && binds tighter than ||, so this is (single and editable) or excluded; a selection covered
    // by excludedTypes matches even when it holds several items.
    boolean matchesType = u.isSingle() && u.isCoveredBy(OpenFileAction.editableTypes) || u.isCoveredBy(CompareFilesTask.excludedTypes);
    boolean single = jj1.isSingle(true);

    // Enabled when either the file condition or a single target selection holds.
    if (!matchesType && !single) {
      return false;
    }

    return true;
  }

  public final void performWithTarget(ProjectContext m, ItemSelection jj1) {
    MainWindowController frame = m.settings;

    DirectoryOpener y;
    // When no opener command is configured, a message is shown and nothing is opened.
    if ((y = actions.getTaskRunner().getDirectoryCommand()).getStarter().command == null) {
      frame.getEnvironment().putTrimmed(OpenStrings.getNoOpenerMessage(), OpenStrings.getOpenLabel());
      return;
    }

    y.open(frame.getSession().fileOf(jj1.getSingle().path), frame.getEnvironment());
  }

  public final void performWithSource(ProjectContext m, FileTargets u) {
    WorkingCopyNode node;

    if ((node = u.first()) == null) {
      return;
    }

    // Uses the same test as the label in accept, so the label and the performed action agree.
    if (isLinkedItem(node)) {
      OpenFileAction.openFileEditor(node, context, actions.getHistory());
    } else {
      ReportRunner cm = new ReportRunner(actions.getSettings().getSettings());
      CompareFilesTask.openCompareWindows(u.items, context, cm, null, context.treeController.workspace);
    }
  }

  private boolean isLinkedItem(WorkingCopyNode node) {
    if (
        (node.updateInfo == FileStatus.UNCHANGED) || (node.updateInfo == FileStatus.UNVERSIONED) ||
        (node.updateInfo == FileStatus.ADDED)
    ) {
      return true;
    }

    return false;
  }
}
