package talvatra;

import java.util.Set;

import org.tmatesoft.svn.core.SVNException;

/**
 * Searches the given entries for files moved or renamed outside Subversion and hands the likely
 * pairs to the listener. Directories are searched with their children when recursive is set.
 */
public final class SelectionOperation implements Operation {
  private final Set items;
  private final boolean recursive;
  private final SetListener listener;

  public SelectionOperation(Set items, boolean recursive, SetListener listener) {
    this.items = items;
    this.recursive = recursive;
    this.listener = listener;
  }

  public final void execute(LocalPath root, ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
    listener.accept(new ItemSelector(root, clientFactory, items, recursive).select(progress, callback));
  }
}
