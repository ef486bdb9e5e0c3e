/*
 * Resolves conflicts after the user confirms in a dialog, running the work through the update
 * runner. perform decides whether the action is enabled. performWithSource resolves the chosen
 * files one by one, and performWithTarget resolves the one selected item in a single operation.
 * Declining either confirmation returns before any work starts.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Marks conflicted files, or a directory with its contents, as resolved after the user confirms.
 */
public final class MarkResolvedAction extends ProjectSelectionAction {
  private final WindowContext window;

  public MarkResolvedAction(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(ResolveTexts.getResolveTooltip());
    setDescription(ResolveTexts.getResolveDescription());
  }

  /**
   * Enabled for conflicted files only, or for a versioned directory.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // When file targets exist, they alone decide. The item selection is checked only when no file
    // is chosen.
    if (targets.size() > 0) {
      return targets.containsOnly(FileStatus.CONFLICT);
    }
    return selection.isAllInactive(true);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    if (!window.matches(ResolveTexts.getRecursiveDescription() + "?", ResolveTexts.getResolveActionName(),
        ResolveTexts.getRecursiveLabel(), false)) {
      return;
    }
    // getSingle supplies the one item, and true is passed unchanged to ResolveOperation.
    UpdateRunner.execute(context.settings, new ResolveOperation(selection.getSingle(), true), ResourceKey.of("Resolve"));
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    if (!window.matches(ResolveTexts.getConfirmMessage(), ResolveTexts.getResolveActionName(),
        ResolveTexts.getResolveLabel(), false)) {
      return;
    }
    EntryIterationOperation operation = new EntryIterationOperation(targets.items, "Resolving {0}") {
      public void processEntry(WorkingCopyNode node, LocalPath localPath, ClientFactory clientFactory, TagResult result,
                               ChangeTracker changes, ProgressListener progress) throws SVNException {
        // SVNKit's doResolve gets false as its recursive flag, so each file is resolved by itself.
        // Its events go through the result's handler.
        clientFactory.createWCClient(result.createEventHandler(progress, false)).doResolve(localPath.fileOf(node.target), false);
        // After each file, its parent directory's path is passed to changes.markIgnored.
        changes.markIgnored(node.parent.path);
      }
    };
    UpdateRunner.execute(context.settings, operation, ResourceKey.of("Resolve"));
  }
}
