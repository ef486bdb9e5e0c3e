/*
 * Action that creates a diff between two URLs. It fills a reused sync panel with the current
 * project's repository context, or with none, and continues only when the window context's check
 * on that panel passes. It then schedules a UrlDiffCommand built from the panel's controller and
 * file.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class UrlDiffAction extends TypedAction {
  private SyncPanel diffModel;

  public UrlDiffAction() {
    setName(PatchStrings.getCreatePatchUrlsLabel());
    setDescription(PatchStrings.getCreatePatchUrlsDescription());
  }

  public final boolean acceptItem(MainFrame frame) {
    return true;
  }

  public final void processItem(final MainFrame frame) {
    MainWindowController treeController = frame.treeController;
    // The panel is created once and kept, so its state carries over to later runs.
    if (this.diffModel == null) {
      this.diffModel = new SyncPanel(treeController.workspace);
    }
    if (treeController.projectContext != null) {
      try {
        this.diffModel.setSelection(RepositoryContext.open(treeController, treeController.treeState.createSource()));
      } catch (SVNException ex) {}
    } else {
      // With no open project, the panel's selection is cleared.
      this.diffModel.setSelection((RepositoryContext)null);
    }
    if (!frame.windowContext.contains(this.diffModel)) {
      return;
    }
    UrlDiffCommand command = new UrlDiffCommand(this.diffModel.getController(), this.diffModel.getFile());
    RemoteCommandTask.schedule(frame, command, ResourceKey.of("Create Diff between URLs"));
  }
}
