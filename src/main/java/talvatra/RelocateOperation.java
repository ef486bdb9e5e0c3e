package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;

/**
 * Points the working copy of a node at a new repository URL, for a repository that moved. The
 * project's layout follows the new URL.
 */
public final class RelocateOperation extends NodeCommand {
  private final RepositoryUrl target;
  private final FileRootSettings context;

  public RelocateOperation(EntryHolder entry, RepositoryUrl target, FileRootSettings ctx) {
    super(entry, "Relocating {0}");

    Preconditions.checkNotNull(target);
    this.target = target;
    this.context = ctx;
  }

  public final void processNode(EntryHolder entry, LocalPath info, ClientFactory clients, TagResult result, ChangeTracker recorder, ProgressListener progress) throws SVNException {
    File file = info.fileOf(entry.path);
    RepositoryUrl from = info.urlOf(entry.path);
    log.debug("Relocate " + entry.getLocalPath() + " from " + from + " to " + target);

    clients.createUpdateClient(result.createEventHandler(progress, true)).doRelocate(file, from.toSvnUrl(), target.toSvnUrl(), true);

    if (context != null)
      SwitchOperation.relinkParent(context, from, target);

    recorder.markAdded(entry.path);
  }
}
