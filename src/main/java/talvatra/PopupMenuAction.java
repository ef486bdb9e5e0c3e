/*
 * An action with the options icon that shows the given popup menu below the component that fired
 * the current event. It is enabled only when the context's node is set.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class PopupMenuAction extends ActionBase {

  private final JPopupMenu popupMenu;

  public PopupMenuAction(final JPopupMenu popupMenu) {
    Preconditions.checkNotNull(popupMenu);

    this.popupMenu = popupMenu;

    setIcon(Icons.getOptionsIcon());
    setDescription("Show TMate-Options.");
  }

  public final boolean accepts(final ActionContext context) {
    // The context must be a TreeSelectionController; any other type fails this cast.
    return ((TreeSelectionController) context).node != null;
  }

  public final void applyCurrent() {
    final Object src = event.getSource();
    // A source that is not a JComponent shows nothing.
    if (src instanceof JComponent) {
      final JComponent comp = (JComponent)src;
      MenuUtil.showBelow(comp, popupMenu);
    }
  }

}
