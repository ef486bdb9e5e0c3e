package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Switches one working-copy entry to another repository URL at a given revision. It records the
 * reached revision in the result text and notes the changes in the tracker. The entry's current
 * URL is read first. Afterwards, when settings are given, relinkParent may move the project's
 * stored repository root to the new location.
 */
public final class SwitchOperation extends NodeCommand {
  private final RepositoryUrl target;
  private final RevisionSpec revision;
  private final boolean ignoreExternals;
  private final FileRootSettings context;

  public SwitchOperation(EntryHolder entry, RepositoryUrl target, RevisionSpec revision, boolean ignoreExternals, FileRootSettings ctx) {
    super(entry, "Updating {0}");

    this.context = ctx;

    Preconditions.checkNotNull(target);
    Preconditions.checkNotNull(revision);
    this.target = target;
    this.revision = revision;
    this.ignoreExternals = ignoreExternals;
  }

  public final void processNode(EntryHolder entry, LocalPath info, ClientFactory clients, TagResult result, ChangeTracker recorder, ProgressListener progress) throws SVNException {
    log.debug("Switch " + entry.getLocalPath() + " to " + target + " (" + revision + ");" + ignoreExternals);

    File file = info.fileOf(entry.path);
    {
      SVNWCClient client = clients.createWCClient(result.createEventHandler(progress, false));
      // Read before the switch because it holds the URL the entry came from, which relinkParent
      // needs afterwards.
      SVNInfo svninfo = client.doInfo(file, SVNRevision.WORKING);

      SVNUpdateClient client2 = clients.createUpdateClient(result.createEventHandler(progress, true));
      client2.setIgnoreExternals(ignoreExternals);
      // Returns the revision actually reached. The final true is SVNKit's recursive flag.
      long revision = client2.doSwitch(file, target.toSvnUrl(), this.revision.revision, true);

      result.currentPath = entry.getLocalPath() + " at revision " + revision;

      if (context != null)
        relinkParent(context, RepositoryUrl.fromSvnUrl(svninfo.getURL()), target);

      // Add and ignore
      recorder.markAdded(entry.path);
      if (entry.path.getParent() != null)
        recorder.markIgnored(entry.path.getParent());
    }
  }

  public static final void relinkParent(FileRootSettings rootSettings, RepositoryUrl repo, RepositoryUrl location) {
    ProjectLayout pl = rootSettings.getSettings().getRepositoryLayout();

    RepositoryUrl root = pl.repository;
    if (root == null || !root.isAncestorOf(repo))
      return;

    // Already adjusted?
    if (root.isAncestorOf(location))
      return;

    // Walks both URLs up one level at a time until repo reaches the root. For example, root /r/p
    // with old /r/p/trunk/a and new /q/trunk/a ends at /r/p and /q, and /q becomes the stored
    // root. If location runs out first, nothing changes.
    while (!repo.equals(root) && location != null) {
      repo = repo.getParent();
      location = location.getParent();
    }

    if (location != null)
      pl.repository = location;
  }
}
