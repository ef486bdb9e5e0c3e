/*
 * Builds a tree's popup menu by reading the tree's popupProvider on each call and falling back to
 * the superclass menu when that field is null.
 */
package talvatra;

import javax.swing.JPopupMenu;

public final class ContextMenuProvider extends PopupMenuHandler {

  private final ContextMenuTree source;

  public ContextMenuProvider(ContextMenuTree source) {
    super(source);
    this.source = source;
  }

  public final JPopupMenu createPopupMenu() {
    PopupMenuProvider provider = source.popupProvider;
    if (provider == null) {
      return super.createPopupMenu();
    }
    return provider.getPopupMenu(source);
  }
}
