/*
 * Card-style layout that gives every child the same bounds, filling the parent's area inside its
 * insets. Visibility is set only when children are added or removed: the first child shows, and
 * others stay hidden until the visible one is removed. Preferred and minimum sizes are the largest
 * child sizes, hidden children included. Nothing is cached, so the methods need no particular call
 * order.
 */
package talvatra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

/**
 * <p>
 * Lays out a number of same-sized components in a manner that only the first added component is visible and the others
 * are invisible.
 * </p>
 */
public final class SingleVisibleLayout implements LayoutManager2 {

    public void addLayoutComponent(final String name, final Component comp) {
        if (name != null) {
            comp.setName(name);
        }
        // Container adds the child to its list before calling this method, so a count of 1 means
        // this is the first child. Only the first child becomes visible; later ones start hidden.
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    public void addLayoutComponent(final Component comp, final Object name) {
        // Constraints are ignored; only the first-child rule applies.
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    /**
     * When a visible child goes away, the first other child of the parent is made visible so
     * that something still shows.
     */
    public void removeLayoutComponent(final Component comp) {
        // A hidden child can be removed without changing which child shows.
        if (comp.isVisible()) {
            final Container parent = comp.getParent();
            if (parent.getComponentCount() > 1) {
                // Container calls this method before taking the child out of its list, so the
                // count still includes comp. For children [A, B, C] with A visible, removing A
                // shows B; removing a visible B shows A.
                parent.getComponent(parent.getComponent(0) == comp ? 1 : 0).setVisible(true);
            }
        }
    }

    public Dimension preferredLayoutSize(final Container parent) {
        final Insets insets = parent.getInsets();
        // Width starts at the horizontal insets and becomes the widest child's width if that is
        // larger; insets are not added to the child's width. Example: insets 2 and 2 with children
        // 100 and 80 wide gives 100.
        int width = insets.left + insets.right;
        int height = insets.top + insets.bottom;
        for (final Component c : parent.getComponents()) {
            final Dimension d = c.getPreferredSize();
            if (d.width > width) {
                width = d.width;
            }
            if (d.height > height) {
                height = d.height;
            }
        }
        return new Dimension(width, height);
    }

    public Dimension minimumLayoutSize(final Container parent) {
        final Insets insets = parent.getInsets();
        // Same rule as preferredLayoutSize, applied to minimum sizes.
        int width = insets.left + insets.right;
        int height = insets.top + insets.bottom;
        for (final Component c : parent.getComponents()) {
            final Dimension d = c.getMinimumSize();
            if (d.width > width) {
                width = d.width;
            }
            if (d.height > height) {
                height = d.height;
            }
        }
        return new Dimension(width, height);
    }

    public Dimension maximumLayoutSize(final Container parent) {
        // The maximum size equals the preferred size, so the parent does not grow beyond its
        // widest and tallest child.
        return preferredLayoutSize(parent);
    }

    public float getLayoutAlignmentX(final Container parent) {
        return 0f;
    }

    public float getLayoutAlignmentY(final Container parent) {
        return 0f;
    }

    /**
     * Nothing is cached, so there is nothing to invalidate.
     */
    public void invalidateLayout(final Container parent) {
    }

    public void layoutContainer(final Container parent) {
        final Insets insets = parent.getInsets();
        final Rectangle bounds = parent.getBounds();

        // Example: a 300x200 parent with insets of 5 on every side places each child at (5,5) with
        // size 290x190.
        final int width = bounds.width - insets.left - insets.right;
        final int height = bounds.height - insets.top - insets.bottom;

        // Hidden children get the same bounds as the visible one, so changing which child shows
        // needs no new layout pass.
        for (final Component c : parent.getComponents()) {
            c.setBounds(insets.left, insets.top, width, height);
            // we don't care - we know we only have one visible component
        }
    }

}
