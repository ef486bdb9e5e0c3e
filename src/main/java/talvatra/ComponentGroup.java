/*
 * Column of components with a size and a non-null stretch mode, which can register itself with a
 * parent ColumnCollection. Adding or removing a component invalidates that parent.
 * getAllComponents widens the view to the parent's columns when there is a parent.
 */
package talvatra;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ComponentGroup {

  public final int size;
  public final StretchMode stretch;
  private final ColumnCollection parentGroup;
  /**
   * Created on the first add and null until then, a state getComponents reports as an empty list.
   */
  private List components;


  public ComponentGroup(final int size, final StretchMode stretch, final ColumnCollection parentGroup) {
    if (stretch == null) {
      throw new NullPointerException("stretchValue must not be null");
    }
    this.size = size;
    this.stretch = stretch;
    this.parentGroup = parentGroup;
    if (parentGroup != null) {
      // Registration happens inside the constructor, but only after every field is assigned, so
      // the collection sees a fully set group.
      parentGroup.addColumn(this);
    }
  }


  public final String toString() {
    return new StringBuffer().append("size = ").append(size).append(", stretch = ").append(stretch)
                             .append(", components = ").append(components).toString();
  }


  public final Collection getComponents() {
    if (components == null) {
      // Collections.EMPTY_LIST cannot be modified, whereas a filled group returns its live list.
      return Collections.EMPTY_LIST;
    }
    return components;
  }


  public final Collection getAllComponents() {
    if (parentGroup == null) {
      return getComponents();
    }
    // With a parent, the answer comes from the parent's getAllColumns rather than from this
    // group's own list.
    return parentGroup.getAllColumns();
  }


  public final void addComponent(final Component component) {
    if (components == null) {
      components = new ArrayList();
    }
    components.add(component);
    if (parentGroup != null) {
      parentGroup.invalidate();
    }
  }


  public final void removeComponent(final Component component) {
    if (components != null) {
      // Removing from a group that was never filled does nothing to the list, yet the parent is
      // still invalidated.
      components.remove(component);
    }
    if (parentGroup != null) {
      parentGroup.invalidate();
    }
  }
}
