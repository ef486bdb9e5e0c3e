/*
 * An action that reloads its list panel context, and reports itself performable only while the
 * context is ready.
 */
package talvatra;

public final class RefreshableAction extends ContextualAction {

  public RefreshableAction(ListPanelBase context) {
    super(context);
    setName(DialogStrings.getDeleteLabel());
    setIcon(ActionIcons.refresh);
  }

  public final boolean perform(TableSelectionTracker target) {
    return context.isReady();
  }

  public final void performOnContext() {
    context.reload();
  }
}
