/*
 * Implements Swing's TreeModel by delegating child lookups to ChildNode and keeping its own
 * listener list. Callers change nodes and then call fireNodesChanged, fireNodesInserted,
 * fireNodesRemoved or nodeStructureChanged. setRoot fires a structure change by itself. Edits
 * coming from the view through valueForPathChanged are dropped.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over ChildNode nodes. The nodes are changed by the callers, which then fire the
 * matching events.
 */
public class NodeTreeModel implements TreeModel {
  /**
   * The no-argument constructor leaves this null, so getRoot returns null until setRoot is called.
   */
  public ChildNode root;
  /**
   * The tree showing this model, set by setSelectionModel.
   */
  public ContextMenuTree selectionModel;
  /**
   * A listener added twice is notified twice, and one removeTreeModelListener call removes a
   * single occurrence.
   */
  private final List listeners = new ArrayList();

  public NodeTreeModel() {
  }

  public NodeTreeModel(ChildNode root) {
    this.root = root;
  }

  public final void setRoot(ChildNode root) {
    this.root = root;
    // A null root still fires a structure event, with a null path.
    fireStructureChanged(new TreeModelEvent(this, root != null ? root.getTreePath() : null));
  }

  public void setSelectionModel(ContextMenuTree tree) {
    selectionModel = tree;
  }

  public final void nodeStructureChanged(ChildNode node) {
    // node must not be null, because its tree path is read at once.
    fireStructureChanged(new TreeModelEvent(this, node.getTreePath()));
  }

  public final Object getRoot() {
    return root;
  }

  public final Object getChild(Object parent, int index) {
    // A node that is not a ChildNode fails here with ClassCastException.
    return ((ChildNode)parent).getChildAt(index);
  }

  public final int getChildCount(Object parent) {
    return ((ChildNode)parent).getChildCount();
  }

  /**
   * Any node with no children counts as a leaf. The method is not final, so subclasses may decide
   * differently.
   */
  public boolean isLeaf(Object node) {
    return ((ChildNode)node).getChildCount() == 0;
  }

  /**
   * Empty on purpose: no node changes and no event is fired.
   */
  public final void valueForPathChanged(TreePath path, Object newValue) {
  }

  public final int getIndexOfChild(Object parent, Object child) {
    return ((ChildNode)parent).indexOf((ChildNode)child);
  }

  public final void addTreeModelListener(TreeModelListener l) {
    listeners.add(l);
  }

  public final void removeTreeModelListener(TreeModelListener l) {
    listeners.remove(l);
  }

  public final void fireNodesChanged(TreeModelEvent e) {
    // The listener list is copied before the loop, so a listener may add or remove listeners
    // during the callback without a ConcurrentModificationException.
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
      ((TreeModelListener)i.next()).treeNodesChanged(e);
  }

  public final void fireNodesInserted(TreeModelEvent e) {
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
      ((TreeModelListener)i.next()).treeNodesInserted(e);
  }

  public final void fireNodesRemoved(TreeModelEvent e) {
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
      ((TreeModelListener)i.next()).treeNodesRemoved(e);
  }

  /**
   * Private, so outside code reaches it only through setRoot and nodeStructureChanged.
   */
  private void fireStructureChanged(TreeModelEvent e) {
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
      ((TreeModelListener)i.next()).treeStructureChanged(e);
  }
}
