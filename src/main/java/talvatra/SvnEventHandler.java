/*
 * SVNKit event handler that maps each event to a repository path and calls markIgnored on the
 * change tracker for that path's parent, and for the path itself when it is a directory. Events
 * without a mapped path are dropped, and checkCancelled never throws, so this handler never
 * requests cancellation.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

public final class SvnEventHandler implements ISVNEventHandler {

  private final ChangeTracker listener;
  private final LocalPath eventMapper;

  public SvnEventHandler(ChangeTracker listener, LocalPath eventMapper) {
    this.listener = listener;
    this.eventMapper = eventMapper;
  }

  public void handleEvent(SVNEvent event, double progress) {
    RepositoryPath path = eventMapper.pathOf(event);
    if (path == null) {
      return;
    }

    // A top-level path has no parent, so only the directory case can apply to it.
    if (path.getParent() != null) {
      listener.markIgnored(path.getParent());
    }

    if (path.isDirectory()) {
      listener.markIgnored((RefreshState)path);
    }
  }

  public void checkCancelled() throws SVNCancelException {
  }

}
