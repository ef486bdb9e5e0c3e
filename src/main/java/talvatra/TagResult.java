/*
 * Builds a combined SVN event handler that serves progress reporting, tree notification and change
 * tracking for one local path.
 */
package talvatra;

import org.tmatesoft.svn.core.wc.ISVNEventHandler;

public final class TagResult {
  private final LocalPath session;
  private final ChangeTracker progressFactory;
  private final ItemTreeSynchronizer notifier;
  private final ResultCallback eventBus;

  public String currentPath;

  public TagResult(LocalPath session, ChangeTracker progressFactory, ItemTreeSynchronizer notifier, ResultCallback context) {
    this.session = session;
    this.progressFactory = progressFactory;
    this.notifier = notifier;
    this.eventBus = context;
  }

  /**
   * The handlers are combined in the order progress, notifying, change tracking. When
   * registerHandler is true, the progress handler is also passed to the result callback.
   */
  public final ISVNEventHandler createEventHandler(ProgressListener listener, boolean registerHandler) {
    ISVNEventHandler progressHandler = ChangeTracker.createEventHandler(progressFactory, session);
    NotifyingEventHandler notifyingHandler = new NotifyingEventHandler(notifier, session);
    ProgressEventHandler handler = new ProgressEventHandler(listener);
    if (registerHandler) {
      eventBus.onResult(handler);
    }

    return new MultiEventHandler(new ISVNEventHandler[]{
        handler,
        notifyingHandler,
        progressHandler
    });
  }
}
