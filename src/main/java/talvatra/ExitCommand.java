package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Updates the selected directory, recursively, or the selected files to the latest revision.
 */
public final class ExitCommand extends SelectionAction3 {

  public ExitCommand() {
    setName(UpdateStrings.getUpdateLabel());
    setDescription(UpdateStrings.getUpdateDescription());
  }

  /**
   * Enabled for a versioned directory or for files.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0 || selection.isAllInactive(true);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    UpdateRunner.execute(context.settings, new UpdateTask(selection.getSingle(), null, true), ResourceKey.of("Update"));
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    EntryIterationOperation operation = new EntryIterationOperation(targets.items, "Updating {0}") {
      public void processEntry(WorkingCopyNode node, LocalPath localPath, ClientFactory clientFactory, TagResult result,
                               ChangeTracker changes, ProgressListener progress) throws SVNException {
        long revision = clientFactory.createUpdateClient(result.createEventHandler(progress, true))
            .doUpdate(localPath.fileOf(node.target), SVNRevision.HEAD, false);
        UpdateTask.describeRevision(node, result, revision);
        changes.markIgnored(node.parent.path);
      }
    };
    UpdateRunner.execute(context.settings, operation, ResourceKey.of("Update"));
  }
}
