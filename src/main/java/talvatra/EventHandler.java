/*
 * Action, bound to L with Accelerators.modifierMask, that opens a revision log for a selection's
 * current item. Both branches of perform build a window and a command, then dispatch the command
 * through the context's controller with the node path appended to the options URL. Before that,
 * each branch asks getHandler for a revision target from a LogSource that is created once and
 * shared. When the context's location does not contain that source, nothing happens.
 */
package talvatra;

import java.awt.event.KeyEvent;

public final class EventHandler extends ContextAction2 {

  private final SettingsListener dataSource;
  private final ViewFactory listener;
  private final DocumentView uiContext;
  /**
   * Null until the first getHandler call, then reused for every later call, whatever the context.
   */
  private LogSource installedHandler;


  public EventHandler(final DocumentView parentView, final SettingsListener dataSource, final ViewFactory listener) {
    this.uiContext = parentView;
    this.dataSource = dataSource;
    this.listener = listener;
    this.setName(LogStrings2.getLogTitle());
    this.setIcon(WindowIcons.getLogIcon());
    this.setDescription(LogStrings2.getLogDescription());
    this.setKeyStroke(KeyEvent.VK_L, Accelerators.modifierMask);
  }


  public final boolean isApplicable(final SelectionContext context) {
    // Any current item qualifies here; the type check is left to perform.
    if (context.getCurrentItem() != null) {
      return true;
    }
    return false;
  }


  /**
   * RepositoryFileNode items get a LogWindow and LogCommand. Every other current item is cast to SvnNode
   * and gets a DirectoryLogWindow and DirectoryLogCommand.
   */
  public final void perform(final SelectionContext context) {
    if (context.getCurrentItem() instanceof RepositoryFileNode) {
      this.handleRow(context, (RepositoryFileNode)context.getCurrentItem());
      return;
    }
    // Any item that is not a RepositoryFileNode must be an SvnNode, or the cast throws.
    this.handleEvent(context, (SvnNode)context.getCurrentItem());
  }


  private void handleRow(final SelectionContext context, final RepositoryFileNode EntryInfo) {
    final RevisionTarget installedHandler;
    // A null target means the location rejected the handler, so no window or command is created.
    if ((installedHandler = this.getHandler(context)) == null) {
      return;
    }
    final ClientFactory profile = context.getProfile();
    final LogWindow uiController = new LogWindow(profile, this.uiContext, this.dataSource, null, null);
    // URL is the base from the context's options with this file's path appended.
    final RepositoryUrl url = context.getOptions().appendPath(EntryInfo.path);
    context.controller.dispatch(new LogCommand(url, context.getId(), installedHandler, uiController, profile, context.getLocation()));
  }


  private void handleEvent(final SelectionContext context, final SvnNode node) {
    final RevisionTarget installedHandler;
    if ((installedHandler = this.getHandler(context)) == null) {
      return;
    }
    final ClientFactory profile = context.getProfile();
    final DirectoryLogWindow uiController = new DirectoryLogWindow(profile, this.uiContext, this.dataSource);
    // Same URL rule as for files, using the node's getPath.
    final RepositoryUrl url = context.getOptions().appendPath(node.getPath());
    final WindowContext location = context.getLocation();
    context.controller.dispatch(new DirectoryLogCommand(url, context.getId(), installedHandler, uiController, profile, location));
  }


  private RevisionTarget getHandler(final SelectionContext context) {
    if (installedHandler == null) {
      // Built from the ViewFactory given to the constructor.
      installedHandler = new LogSource(this.listener);
    }
    // Checked on every call, so one rejecting location stops only this invocation.
    if (!context.getLocation().contains(installedHandler)) {
      return null;
    }
    return installedHandler.getRevisionTarget();
  }
}
