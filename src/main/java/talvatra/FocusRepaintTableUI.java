/*
 * Table UI delegate that repaints the whole table whenever it gains or loses focus, so any
 * focus-dependent drawing, such as selection colours, is refreshed at once. Swing calls createUI
 * to get one new delegate per table, and the focus listener built here reaches that table through
 * two static accessors.
 */
package talvatra;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * JTable UI that repaints the table when it gains or loses the focus.
 */
public final class FocusRepaintTableUI extends BasicTableUI {
    public static final ComponentUI createUI(JComponent c) {
        // Each component gets its own instance, because the delegate keeps a reference to the
        // table it is installed on.
        return new FocusRepaintTableUI();
    }

    // BasicTableUI overrides

    public final FocusListener createFocusListener() {
        return new FocusListener() {
            public final void focusGained(FocusEvent e) {
                // The entire table is repainted, not just the focused cell, so every visible row
                // picks up the new focus state.
                getTableOfFocusOwner(FocusRepaintTableUI.this).repaint();
            }

            public final void focusLost(FocusEvent e) {
                getTableOfFocusLoser(FocusRepaintTableUI.this).repaint();
            }
        };
    }

    public static final JTable getTableOfFocusOwner(FocusRepaintTableUI pkTableUI) {
        // Exposes the protected table field of the given delegate so the anonymous listener can
        // reach the table; getTableOfFocusLoser below returns the same field.
        return pkTableUI.table;
    }

    public static final JTable getTableOfFocusLoser(FocusRepaintTableUI pkTableUI) {
        return pkTableUI.table;
    }
}
