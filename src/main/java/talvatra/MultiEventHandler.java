/*
 * Fans one SVNKit event stream out to several handlers, calling them in array order.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

/**
 * Passes every event and every cancel check to each handler in turn.
 */
public final class MultiEventHandler implements ISVNEventHandler {
  private final ISVNEventHandler[] handlers;

  public MultiEventHandler(ISVNEventHandler[] handlers) {
    // The array is stored as given, not copied, so later changes to its elements change which
    // handlers are called.
    this.handlers = handlers;
  }

  public final void handleEvent(SVNEvent event, double progress) throws SVNException {
    for (int i = 0; i < handlers.length; i++) {
      // An SVNException from one handler ends the loop, so the handlers after it never see that
      // event.
      handlers[i].handleEvent(event, progress);
    }
  }

  public final void checkCancelled() throws SVNCancelException {
    for (int i = 0; i < handlers.length; i++) {
      // The first handler that throws cancels the operation, and the handlers after it are not
      // asked.
      handlers[i].checkCancelled();
    }
  }
}
