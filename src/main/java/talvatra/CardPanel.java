/*
 * Shows one child at a time, with visibility as the only selection state: the selected child is
 * the first visible one. showComponent hides that child, shows the new one, lays the panel out
 * again and then tells the single optional listener.
 */
package talvatra;

import java.awt.Component;

import javax.swing.JPanel;

public final class CardPanel extends JPanel {
    public CardSelectionListener selectionListener;

    public CardPanel() {
        setLayout(new SingleVisibleLayout());
        setFocusable(false);
    }

    public final Component getSelectedComponent() {
        int idx = indexOfVisible();
        if (idx == -1) {
            return null;
        }
        return getComponent(idx);
    }

    public final void showComponent(Component component) {
        Preconditions.checkNotNull(component);
        // The child must already be added to this panel. Reselecting the child that is already
        // shown returns early and fires no event.
        Preconditions.check(component.getParent() == this);
        Component selected = getSelectedComponent();
        if (selected == component) {
            return;
        }
        if (selected != null) {
            selected.setVisible(false);
        }
        component.setVisible(true);
        revalidate();
        repaint();
        if (this.selectionListener != null) {
            this.selectionListener.onComponentSelected(component);
        }
    }

    private int indexOfVisible() {
        int n = getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = getComponent(i);
            if (c.isVisible()) {
                return i;
            }
        }
        return -1;
    }
}
