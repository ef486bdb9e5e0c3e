/*
 * Serves as the action context for a log window: actions read the window's items, error dialogs,
 * settings panel, delegate and workspace through it. It starts enabled and fires a change each
 * time the log table reports a change.
 */
package talvatra;

import java.util.List;

public final class ViewContext extends ActionContext implements ResultListener {

  private final LogWindow window;
  public final SettingsListener repositoryAccess;


  public ViewContext(final LogWindow window, final SettingsListener repositoryAccess) {
    Preconditions.checkNotNull(window);
    Preconditions.checkNotNull(repositoryAccess);

    this.window = window;
    this.repositoryAccess = repositoryAccess;

    // Registering here routes every change event from the log table to handle, which fires this
    // context's own change.
    this.window.logTable.addChangeListener(this);
    setEnabled(true);
  }


  /**
   * Reads the table's items on each call; nothing is cached here.
   */
  public List getItems() {
    return this.window.logTable.getItems();
  }

  public WindowContext getErrorHandler() {
    return this.window.dialogs;
  }

  public DocumentView getSettingsPanel() {
    return this.window.context;
  }

  public OperationExecutor getDelegate() {
    return this.window.delegate;
  }

  public ClientFactory getContext() {
    return this.window.workspace;
  }

  public void handle(final ItemSelectionModel dm) {
    fireChanged();
  }

}
