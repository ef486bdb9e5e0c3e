/*
 * Brings a Swing tree model's children in line with a child source, walking the subtree
 * breadth-first from a given node and firing removal, insertion and change events. refresh must
 * run on the event thread; it queues the node, and updateChildren merges each node's current
 * children against the source's list, applying inserts and removals through the source and queuing
 * every kept or new child for its own pass. The expansion mode decides when a node that gains
 * children from empty is expanded: NEVER never, FIRST_LEVEL only for the first node, SINGLE while
 * each processed node has exactly one child.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;

public final class TreeModelUpdater {
	/**
	 * Work queue shared with updateChildren; children appended during a pass are handled later in
	 * the same refresh.
	 */
	private final List children = new ArrayList();
	private final NodeTreeModel model;
	private final TreeOperations childSource;
	private final LoadMode expansionMode;

	public TreeModelUpdater(NodeTreeModel model, TreeOperations childSource, LoadMode expansionMode)
	{
		Preconditions.checkNotNull(model);
		Preconditions.checkNotNull(childSource);
		Preconditions.checkNotNull(expansionMode);
		this.model = model;
		this.childSource = childSource;
		this.expansionMode = expansionMode;
	}

	public void refresh(ChildNode node)
	{
		EdtUtils.assertEventThread();
		children.add(node);
		boolean continued = expansionMode != LoadMode.NEVER;
		while (!children.isEmpty()) {
			ChildNode item = (ChildNode) children.remove(0);
			updateChildren(item, continued);
			if (continued) {
				if (expansionMode == LoadMode.FIRST_LEVEL) {
					continued = false;
					continue;
				}

				if (expansionMode == LoadMode.SINGLE) {
					// Once continued turns false it stays false, so expansion stops for the rest
					// of the walk.
					continued = item.getChildCount() == 1;
				}
			}
		}
	}

	// Merges the node's current children with the source's children and fires the matching tree events.
	private void updateChildren(ChildNode node, boolean expand)
	{
		// Iterates a snapshot, since insertChild and removeChild change the node while the merge
		// runs.
		List oldValues = new ArrayList(node.getChildList());
		MergingIterator iterator = new MergingIterator(oldValues.iterator(), childSource.getChildren(node).iterator(), childSource);
		List inserted = new ArrayList();
		List removed = new ArrayList();
		List updated = new ArrayList();
		IntList insertedIndices = new IntList();
		IntList removedIndices = new IntList();
		IntList updatedIndices = new IntList();
		// True when the node already had children; expansion after inserts happens only when it
		// had none.
		boolean initial = oldValues.size() > 0;
		int oldIndex = 0;
		int newIndex = 0;
		while (iterator.advance()) {
			ChildNode oldValue = (ChildNode) iterator.firstCurrent;
			Object newValue = iterator.secondCurrent;
			// Present only in the new list: the source builds and inserts a node at oldIndex,
			// which is also queued for its own pass.
			if ((oldValue == null) && (newValue != null)) {
				ChildNode insertedValue = childSource.getNode(newValue);
				childSource.insertChild(node, oldIndex, insertedValue);
				inserted.add(insertedValue);
				insertedIndices.add(oldIndex);
				oldIndex++;
				this.children.add(insertedValue);
			} else if ((oldValue != null) && (newValue == null)) {
				childSource.removeChild(node, oldValue);
				removed.add(oldValue);
				removedIndices.add(newIndex);
				newIndex++;
			} else {
				this.children.add(oldValue);
				boolean changed;
				if (changed = childSource.hasChild(oldValue, newValue)) {
					updated.add(oldValue);
					updatedIndices.add(oldIndex);
				}

				oldIndex++;
				newIndex++;
			}
		}

		// Events fire in the order removed, inserted, changed, each carrying its collected indices
		// and nodes.
		if (removed.size() > 0) {
			TreeModelEvent event = new TreeModelEvent(this.model, node.getTreePath(), removedIndices.toArray(), removed.toArray());
			this.model.fireNodesRemoved(event);
		}

		if (inserted.size() > 0) {
			TreeModelEvent event = new TreeModelEvent(this.model, node.getTreePath(), insertedIndices.toArray(), inserted.toArray());
			this.model.fireNodesInserted(event);
			if (expand && !initial) {
				this.model.selectionModel.expandPath(node.getTreePath());
			}
		}

		if (updated.size() > 0) {
			TreeModelEvent event = new TreeModelEvent(this.model, node.getTreePath(), updatedIndices.toArray(), updated.toArray());
			this.model.fireNodesChanged(event);
		}
	}
}
