/*
 * Bridges SVNKit operations to the application. Each event forwards its progress to the listener,
 * passed through Progress.scale with bounds 0.0 and 1.0. Once execute() has been called,
 * checkCancelled makes the running operation stop with an SVNCancelException.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

public final class ProgressEventHandler implements ISVNEventHandler, CancelCheck {
    private final ProgressListener listener;
    /**
     * Volatile so that a flag set by execute() on one thread is seen by the thread calling
     * checkCancelled.
     */
    private volatile boolean cancelled;

    public ProgressEventHandler(ProgressListener listener) {
        this.listener = listener;
    }

    @Override // org.tmatesoft.svn.core.wc.ISVNEventHandler
    public final void handleEvent(SVNEvent event, double progress) {
        this.listener.onProgress(Progress.scale(0.0d, progress, 1.0d));
    }

    @Override
    public final void checkCancelled() throws SVNCancelException {
        if (this.cancelled) {
            throw new SVNCancelException(SVNErrorMessage.create(SVNErrorCode.CANCELLED, "Operation cancelled"));
        }
    }

    public final void execute() {
        this.cancelled = true;
    }
}
