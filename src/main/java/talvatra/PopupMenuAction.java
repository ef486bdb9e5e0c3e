package talvatra;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class PopupMenuAction extends ActionBase {

  private final JPopupMenu popupMenu;

  public PopupMenuAction(final JPopupMenu popupMenu) {
    Preconditions.checkNotNull(popupMenu);

    this.popupMenu = popupMenu;

    setIcon(Icons.getOptionsIcon());
    setTooltip("Show TMate-Options.");
  }

  public final boolean isApplicable(final TreeSelectionController selection) {
    return selection.node != null;
  }

  /**
   * The menu opens below the component that fired the event; any other event source shows nothing.
   */
  public final void perform(final TreeSelectionController selection) {
    final Object src = event.getSource();
    if (src instanceof JComponent) {
      final JComponent comp = (JComponent)src;
      MenuUtil.showBelow(comp, popupMenu);
    }
  }

}
