/*
 * Lazily built tree node holding raw values, from which a NodeBuilder, found through the source's
 * getNextSibling, creates and sorts child nodes. getChildren builds and caches children on first
 * use. addValues and refreshChildren merge new values into children that are already loaded,
 * matching nodes by the builder's compare, and record the effects in caller-supplied maps keyed by
 * parent node and in a flat changes list. A node whose children were never loaded skips merging.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ModelNode {
  public ModelNode parent;
  private RootNode source;
  public Object[] values;
  /**
   * Null means not yet loaded; getChildren fills it and clearChildren resets it.
   */
  private ModelNode[] children;
  private String label;

  private static final ModelNode[] NO_CHILDREN = new ModelNode[0];
  public static final Object[] NO_VALUES = new Object[0];

  public ModelNode(RootNode source, ModelNode parent, Object[] values) {
    this(source, parent, values, "", -1);
  }

  public ModelNode(RootNode source, ModelNode parent, Object[] values, String label) {
    this(source, parent, values, label, -1);
  }

  public ModelNode(RootNode source, ModelNode parent, Object[] values, String label, int index) {
    this.source = source;
    this.parent = parent;
    this.label = label;

    storeValues(values);
  }

  public String getLabel() {
    return label;
  }

  /**
   * Built once and cached. With no builder or no values the result is the shared empty array;
   * otherwise the builder creates nodes from all values and sorts them in place.
   */
  public final ModelNode[] getChildren() {
    NodeBuilder builder;

    if (children == null) {
      if ((builder = getSource().getNextSibling(this)) == null || values == null || values.length == 0) {
        children = NO_CHILDREN;
      } else {
        children = builder.createChildren(getSource(), this, this.values);
        builder.sortChildren(children);
      }
    }

    return children;
  }

  public RootNode getSource() {
    return source;
  }

  /**
   * Recurses up the parent chain; a node whose parent is null throws NullPointerException unless a
   * subclass overrides this.
   */
  public int getDepth() {
    return parent.getDepth() + 1;
  }

  /**
   * Null becomes the shared NO_VALUES, so values is non-null after construction.
   */
  public final void storeValues(Object[] newValues) {
    values = newValues == null ? NO_VALUES : newValues;
  }

  public final void clearChildren() {
    children = null;
  }







  // Appends the values and merges the resulting nodes into the loaded children; returns the children added to this node.
  public final ModelNode[] addValues(Object[] newValues, Map addedChildren, List changes) {
    List allValues;
    // Old and new values are concatenated, e.g. [a, b] plus [c] gives [a, b, c].
    if (values != null) {
      allValues = new ArrayList(Arrays.asList(values));
    } else {
      allValues = new ArrayList();
    }
    allValues.addAll(Arrays.asList(newValues));
    values = allValues.toArray(new Object[allValues.size()]);

    // Unloaded children need no merge, because a later getChildren builds them from the full value
    // array.
    if (children == null) {
      return NO_CHILDREN;
    } else {
      NodeBuilder builder = getSource().getNextSibling(this);
      if (builder == null) {
        return NO_CHILDREN;
      }

      // Only the new values are turned into nodes, and each is then matched against the existing
      // children.
      ModelNode[] newNodes = builder.createChildren(getSource(), this, newValues);
      ArrayList newChildren = new ArrayList(Arrays.asList(children));

      for (int i = 0; i < newNodes.length; i++) {
        ModelNode newNode = newNodes[i];
        ModelNode match;

        if ((match = findChild(builder, newNode)) != null) {
          // The changes list receives pairs: the existing node followed by the values merged into
          // it, which the recursion then pushes into that node's own loaded children.
          changes.add(match);
          changes.add(newNode.values);
          match.addValues(newNode.values, addedChildren, changes);
        } else {
          List pending;
          newChildren.add(newNode);
          
          if ((pending = (List)addedChildren.get(this)) == null) {
            pending = new LinkedList();
            addedChildren.put(this, pending);
          }
          pending.add(newNode);
        }
      }

      children = (ModelNode[])newChildren.toArray(new ModelNode[newChildren.size()]);

      // Sorted again because appended nodes go to the end.
      builder.sortChildren(children);

      List pending;
      // Reads everything recorded under this node in the shared map, including entries from
      // earlier calls that used the same map.
      if ((pending = (List)addedChildren.get(this)) != null) {
        return (ModelNode[])pending.toArray(new ModelNode[pending.size()]);
      } else {
        return NO_CHILDREN;
      }
    }
  }

  // Collects matched, removed and added children per parent node; returns the children added to this node.
  public final ModelNode[] refreshChildren(Object[] newValues, Map matchedChildren, Map removedChildren, Map addedChildren, List changes) {
    if (children == null) {
      return NO_CHILDREN;
    } else {
      NodeBuilder builder = getSource().getNextSibling(this);
      if (builder == null) {
        return NO_CHILDREN;
      }

      // Unlike addValues, this node's own values array is left unchanged; newValues only drives
      // the matching.
      ModelNode[] newNodes = builder.createChildren(getSource(), this, newValues);
      ArrayList newChildren = new ArrayList(Arrays.asList(children));

      for (int i = 0; i < newNodes.length; i++) {
        ModelNode match;

        if ((match = findChild(builder, newNodes[i])) == null) {
          newChildren.add(newNodes[i]);

          List added;
          if ((added = (List)addedChildren.get(this)) == null) {
            added = new LinkedList();
            addedChildren.put(this, added);
          }
          added.add(newNodes[i]);
        } else {
          List matched;

          if ((matched = (List)matchedChildren.get(this)) == null) {
            matched = new LinkedList();
            matchedChildren.put(this, matched);
          }
          matched.add(match);

          match.refreshChildren(newNodes[i].values, matchedChildren, removedChildren, addedChildren, changes);
        }
      }

      // Children now include the additions. The pass below keeps them, since added nodes are
      // themselves in newNodes. For example, children A, B and new nodes B', C give B matched, C
      // added and A removed.
      children = (ModelNode[])newChildren.toArray(new ModelNode[newChildren.size()]);

      for (int i = 0; i < children.length; i++) {
        // Removal compares against newNodes, not against the list being edited, and removes by
        // equals.
        if (findMatch(builder, newNodes, children[i]) == null) {
          newChildren.remove(children[i]);

          List removed;
          if ((removed = (List)removedChildren.get(this)) == null) {
            removed = new LinkedList();
            removedChildren.put(this, removed);
          }
          removed.add(children[i]);
        }
      }

      children = (ModelNode[])newChildren.toArray(new ModelNode[newChildren.size()]);

      builder.sortChildren(children);

      List added;
      if ((added = (List)addedChildren.get(this)) != null) {
        return (ModelNode[])added.toArray(new ModelNode[added.size()]);
      } else {
        return NO_CHILDREN;
      }
    }
  }






  public final int indexOfChild(ModelNode other) {
    if (children == null) return -1;
    for (int i = 0; i < children.length; i++) {
      if (children[i].equals(other)) return i;
    }
    return -1;
  }

  public final ModelNode findChild(NodeBuilder builder, ModelNode other) {
    return findMatch(builder, children, other);
  }

  public static final ModelNode findMatch(NodeBuilder builder, ModelNode[] nodes, ModelNode node) {
    if (nodes == null) return null;
    
    for (int i = 0; i < nodes.length; i++) {
      if (builder.compare(nodes[i], node) == 0) {
        return nodes[i];
      }
    }
    return null;
  }

  public final String toString() {
    return getLabel();
  }
}
