package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;

/**
 * Commits the rows checked in the commit wizard: each row first prepares its path (add, delete or
 * copy), then all paths are committed together with the wizard's message.
 */
public final class CommitTask implements SvnCommand {
  private final FileSelectionBase wizard;
  private final CommitPacketHolder holder;

  /**
   * files and recurse were applied when the items were collected; the rows to commit come from the
   * wizard, one path each.
   */
  public CommitTask(java.util.List files, boolean recurse, FileSelectionBase wizard, CommitPacketHolder holder) {
    this.wizard = wizard;
    this.holder = holder;
  }

  public void execute(LocalPath root, ClientFactory clients, TagResult events, ChangeTracker changes, ProgressListener progress, ResultCallback callback) throws SVNException {
    // The collected packet holds the working copy locks, so it is released before any change.
    if (holder != null) {
      holder.dispose();
    }
    Set paths = new LinkedHashSet();
    for (Iterator i = wizard.selection.iterator(); i.hasNext();) {
      IconicItem item = (IconicItem) i.next();
      paths.addAll(item.collect(root, clients, events, progress, callback));
      paths.add(item.getPath());
    }
    File[] files = new File[paths.size()];
    int n = 0;
    for (Iterator i = paths.iterator(); i.hasNext();) {
      files[n++] = root.fileOf((RepositoryPath) i.next());
    }
    SVNCommitInfo info = clients.createCommitClient(events.createEventHandler(progress, true))
        .doCommit(files, false, wizard.options.getMessage(), null, null, false, false, SVNDepth.EMPTY);
    events.currentPath = "Committed revision " + info.getNewRevision();
  }
}
