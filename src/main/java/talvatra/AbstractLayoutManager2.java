/*
 * Adapts the AWT LayoutManager2 interface to five abstract methods. Add and remove calls go to
 * addComponent and removeComponent. The layout and size calls pass on only the container's size or
 * insets. The maximum size is unbounded and both alignments are centered.
 */
package talvatra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Maps the LayoutManager2 calls onto methods that get the container's size and insets.
 */
public abstract class AbstractLayoutManager2 implements LayoutManager2 {
  public abstract void addComponent(Component component, Object constraint);

  public abstract void removeComponent(Component component);

  public abstract void layoutComponents(Dimension size, Insets insets);

  public abstract Dimension computePreferredSize(Insets insets);

  public abstract Dimension computeMinimumSize(Insets insets);

  public final void addLayoutComponent(Component component, Object constraint) {
    addComponent(component, constraint);
  }

  public final void addLayoutComponent(String name, Component component) {
    // The older string form of add passes the name as the constraint, so subclasses handle both
    // add forms in one method.
    addComponent(component, name);
  }

  public final void removeLayoutComponent(Component component) {
    removeComponent(component);
  }

  public final void layoutContainer(Container parent) {
    layoutComponents(parent.getSize(), parent.getInsets());
  }

  public final Dimension preferredLayoutSize(Container parent) {
    // Only the insets are passed; the subclass works out preferred and minimum sizes from its own
    // state.
    return computePreferredSize(parent.getInsets());
  }

  public final Dimension minimumLayoutSize(Container parent) {
    return computeMinimumSize(parent.getInsets());
  }

  public final Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public final float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public final float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }
}
