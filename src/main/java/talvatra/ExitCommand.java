/*
 * Updates the selected items. A single directory gets the revision and recursion chosen in the
 * dialog, and each selected file is updated on its own to the head revision. Both paths run their
 * work through UpdateRunner under the "Update" resource key. On the file path, each file's new
 * revision is described into the result and its parent path is passed to markIgnored.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Updates the selected directory to the revision and depth the user chooses, or the selected files
 * to the latest revision.
 */
public final class ExitCommand extends ProjectSelectionAction {
  private final UpdateDialog dialog = new UpdateDialog();

  public ExitCommand() {
    setName(UpdateStrings.getUpdateTitle());
    setDescription(UpdateStrings.getUpdateDescription());
  }

  /**
   * Enabled for a versioned directory or for files.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // Any file target enables the action; with none, the selection's isAllInactive(true) decides.
    return targets.size() > 0 || selection.isAllInactive(true);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    // Nothing runs unless the environment's contains check on the dialog passes; the revision and
    // recursion flag are read from the dialog only after that.
    if (!context.settings.getEnvironment().contains(dialog)) {
      return;
    }
    UpdateRunner.execute(context.settings, new UpdateTask(selection.getSingle(), dialog.getRevision(), dialog.isRecursive()),
        ResourceKey.of("Update"));
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    EntryIterationOperation operation = new EntryIterationOperation(targets.items, "Updating {0}") {
      public void processEntry(WorkingCopyNode node, LocalPath localPath, ClientFactory clientFactory, TagResult result,
                               ChangeTracker changes, ProgressListener progress) throws SVNException {
        // In SVNKit's doUpdate(File, SVNRevision, boolean) the flag is the recursion switch, so
        // false updates just this file to HEAD.
        long revision = clientFactory.createUpdateClient(result.createEventHandler(progress, true))
            .doUpdate(localPath.fileOf(node.target), SVNRevision.HEAD, false);
        UpdateTask.describeRevision(node, result, revision);
        changes.markIgnored(node.parent.path);
      }
    };
    UpdateRunner.execute(context.settings, operation, ResourceKey.of("Update"));
  }
}
