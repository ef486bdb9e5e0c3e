/*
 * Text field whose clear button opens a popup menu instead of clearing, and which remembers which
 * instance opened its menu last.
 */
package talvatra;

import javax.swing.JPopupMenu;

/**
 * <p>
 * Acts as a container for a context menu.
 * </p>
 *  
 */
public final class ContextMenu extends ClearableTextField {

    private JPopupMenu popupMenu;

    public ContextMenu(final String name) {
        this(name, null);
    }

    private ContextMenu(final String name, final JPopupMenu popupMenu) {
        super(name);
        setPopupMenu(popupMenu);
        setIcon(Icons.menuIcon());
    }

    public final void onClear() {
        // The instance is recorded before the popup shows, so menu actions can read it through
        // getCurrent.
        current = this;
        MenuUtil.showBelow(getClearButton(), popupMenu);
    }

    public void setPopupMenu(final JPopupMenu menu) {
        this.popupMenu = menu;
        // The clear button is offered only while a menu is set; passing null turns it off.
        setClearable(menu != null);
    }

    public static ContextMenu getCurrent() {
        return current;
    }

    /**
     * Shared by all instances and overwritten by each onClear, so it holds the last instance that
     * opened its menu.
     */
    private static ContextMenu current;

}
