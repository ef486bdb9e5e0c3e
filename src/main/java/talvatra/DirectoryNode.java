/*
 * Node of a directory tree that lists the directory's files and its child directories. Children
 * stay sorted by name. A ChangeTotals summary is built on demand and cached until the next add.
 * The root is the node with no parent and the ROOT location.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DirectoryNode implements RowNavigator {
	public static final DirectoryNode createRoot() {
		return new DirectoryNode(null, RefreshState.ROOT);
	}
	
	public static final DirectoryNode create(RefreshState refreshstate, DirectoryNode treenode) {
		return new DirectoryNode(treenode, refreshstate);
	}
	
	public final RefreshState location;
	public final DirectoryNode parent;
	private final List files = new ArrayList();
	private final List children = new ArrayList();
	/**
	 * Cached summary; null means stale. Both add methods reset it, so the next getIndex2 call
	 * recomputes it from the current lists.
	 */
	private ChangeTotals index;
	
	private DirectoryNode(DirectoryNode partitiondata, RefreshState refreshstate) {
		Preconditions.checkNotNull(refreshstate);
		parent = partitiondata;
		location = refreshstate;
	}
	
	/**
	 * Counts child directories only; getIndex counts files.
	 */
	public final int getCount() {
		return children.size();
	}
	
	public final RowNavigator selectIndex(int i) {
		return (RowNavigator) children.get(i);
	}
	
	public final int getIndex() {
		return files.size();
	}
	
	public final FileEntry getItemAt(int i) {
		return (FileEntry) files.get(i);
	}
	
	public final String getName() {
		// The root shows "." instead of its location's name.
		if (!location.isRoot())
			return location.getName();
		else
			return ".";
	}
	
	public final RowNavigator getParent() {
		return parent;
	}
	
	public final ChangeTotals getIndex2() {
		if (index == null)
			index = ChangeTotals.summarize(this);
		return index;
	}
	
	public final void addFile(ListingNode listingnode) {
		// The file must already name this node as its source, so the parent links and the lists
		// agree.
		Preconditions.check(listingnode.source == this);
		files.add(listingnode);
		index = null;
	}
	
	public final void addChild(DirectoryNode partitiondata) {
		Preconditions.check(partitiondata.parent == this);
		children.add(partitiondata);
		// Sorting after each add keeps selectIndex in name order. An insert can shift the index of
		// any later child.
		Collections.sort(children, NameComparator.INSTANCE);
		index = null;
	}
}
