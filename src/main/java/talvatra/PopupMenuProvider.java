package talvatra;

import javax.swing.JPopupMenu;

/**
 * Gives the context menu of a tree, or null for none.
 */
public interface PopupMenuProvider {

  public abstract JPopupMenu getPopupMenu(ContextMenuTree tree);
}
