package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

/**
 * Lists every path an event reports as changed in the command's output tree.
 */
public final class NotifyingEventHandler implements ISVNEventHandler {
  private final ItemTreeSynchronizer notifier;
  private final LocalPath root;

  public NotifyingEventHandler(ItemTreeSynchronizer notifier, LocalPath root) {
    this.notifier = notifier;
    this.root = root;
  }

  /**
   * Events without a change kind or outside the working copy are not listed.
   */
  public final void handleEvent(SVNEvent event, double progress) {
    ChangeKind kind = ChangeKind.of(event.getAction(), event.getContentsStatus());
    RepositoryPath path = kind != null ? root.pathOf(event) : null;
    if (path == null) {
      return;
    }
    RefreshState parent = path.getParent();
    notifier.addEntry(kind, path.getName(), parent != null ? parent.path.substring(1) : null);
  }

  public final void checkCancelled() throws SVNCancelException {
  }
}
