/*
 * Wraps a non-null JPopupMenu. wrap turns a null menu into a null holder, and getMenu returns the
 * same menu whatever RenderContext it is given.
 */
package talvatra;

import javax.swing.JPopupMenu;

public final class PopupMenuHolder {
    private final JPopupMenu menu;

    public static final PopupMenuHolder wrap(JPopupMenu menu) {
        return menu == null?null:new PopupMenuHolder(menu);
    }

    private PopupMenuHolder(JPopupMenu menu) {
        Preconditions.checkNotNull(menu);
        this.menu = menu;
    }

    public final JPopupMenu getMenu(RenderContext renderContext) {
        return this.menu;
    }
}
