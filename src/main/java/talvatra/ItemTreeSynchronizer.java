/*
 * Feeds results from a worker into a status tree. create adds a new top node under the given tree,
 * and addEntry files each label under one child list per change kind. The tree changes in create
 * and addEntry go through EdtUtils.runAndWait, so the caller waits until the Swing tree is
 * updated. nodeMap is only touched inside that task.
 */
package talvatra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.TreePath;

public final class ItemTreeSynchronizer {
	public static final ItemTreeSynchronizer create(StatusTree statustree, String s) {
		final StatusTree target = statustree;
		StatusTreeNode statustreenode = new StatusTreeNode(s);
		final StatusTreeNode root = statustreenode;
		EdtUtils.runAndWait(new Runnable() {
			public final void run() {
				ContextMenuTree contextmenutree = target.treeView;
				TreePath treepath = target.getTreePath();
				contextmenutree.expandPath(treepath);
				// Every existing child is collapsed before the new node goes in at position 0, so
				// older results are folded and the new one is on top.
				Iterator iterator = target.childIterator();
				do {
					if(!iterator.hasNext())
						break;
					StatusTreeNode statustreenode1 = (StatusTreeNode) iterator.next();
					treepath = statustreenode1.getTreePath();
					contextmenutree.collapsePath(treepath);
				} while(true);
				target.insert(0, root);
				root.refresh();
				treepath = root.getTreePath();
				contextmenutree.scrollPathToVisible(treepath);
			}
		});
		return new ItemTreeSynchronizer(root);
	}
	
	/**
	 * One child list per change kind, created on first use.
	 */
	private final Map nodeMap = new HashMap();
	private final StatusTreeNode rootNode;
	
	private ItemTreeSynchronizer(StatusTreeNode statustreenode) {
		rootNode = statustreenode;
	}
	
	public final void addEntry(final ChangeKind kind, String s, String s1) {
		final DisplayLabel label = new DisplayLabel(s, s1);
		EdtUtils.runAndWait(new Runnable() {
			public final void run() {
				ChildListNode childlistnode;
				(childlistnode = getOrCreateNode(kind)).addEntry(label);
			}
		});
	}
	
	public final void updateNode(String s, boolean flag) {
		rootNode.setDetail(s, flag);
	}
	
	public final void refresh() {
		rootNode.finish();
	}
	
	private ChildListNode getOrCreateNode(ChangeKind changekind) {
		ChildListNode childlistnode;
		if((childlistnode = (ChildListNode) nodeMap.get(changekind)) == null) {
			childlistnode = new ChildListNode(changekind);
			// Inserting at 0 puts the most recently seen kind first among the root's children.
			rootNode.insertChild(0, childlistnode);
			rootNode.refresh();
			nodeMap.put(changekind, childlistnode);
		}
		return childlistnode;
	}
}
