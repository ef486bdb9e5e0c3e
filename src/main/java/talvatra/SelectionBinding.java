/*
 * Serves as the action context for a directory log window. It fires a change event whenever the
 * detail table's selection or the navigation table changes. It registers those listeners in its
 * constructor and is enabled from the start. Each getter reads the owner's current state at call
 * time rather than caching it.
 */
package talvatra;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionBinding extends ActionContext
  implements ListSelectionListener, ResultListener {
  private final DirectoryLogWindow owner;

  public final SettingsListener listener;

  public SelectionBinding(
    final DirectoryLogWindow owner, final SettingsListener listener) {
    this.listener = listener;
    Preconditions.checkNotNull(owner);
    this.owner = owner;
    owner.detailTable.getTable().getSelectionModel().
      addListSelectionListener(this);
    owner.navigationTable.addChangeListener(this);
    setEnabled(true);
  }

  public final void valueChanged(final ListSelectionEvent e) {
    fireChanged();
  }

  public final void handle(final ItemSelectionModel source) {
    fireChanged();
  }

  /**
   * Returns whatever entry the owner has selected at the moment of the call.
   */
  public final LogRevision getModel() {
    return this.owner.getSelectedEntry();
  }

  public final LocationSelection getTable() {
    return this.owner.getSelectedLocation();
  }

  public final WindowContext getColumnModel() {
    return this.owner.dialogs;
  }

  public final OperationExecutor getRenderer() {
    return this.owner.selectionListener;
  }

  public final DocumentView getFilter() {
    return this.owner.settings;
  }

  public final ClientFactory getSorter() {
    return this.owner.context;
  }
}
