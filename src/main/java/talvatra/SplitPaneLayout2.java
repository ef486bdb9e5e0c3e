/*
 * Builds a three-pane view: the tree panel's tree, its table view, and a second table, arranged
 * with nested horizontal split panes. The constructor creates the tree panel and table, configures
 * the tree, and installs two synchronizers linking the tree, its filtered model, the table, the
 * editor and the settings. applyChanges replaces the tree root with one rebuilt from a change set,
 * placing each item under a node resolved from its parent chain.
 */
package talvatra;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public final class SplitPaneLayout2 {
	public final TreeTablePanel tree;
	public final ProjectTableModel table;
	private final DocumentCache settings;

	public SplitPaneLayout2(TextPairEditor editor, LabelIconSet context, IconFactory iconFactory, DocumentCache settings, List adapters)
	{
		Preconditions.checkNotNull(editor);
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(settings);
		this.tree = createTree(context, iconFactory, adapters);
		this.table = createTable();
		this.settings = settings;
		// The tree's filtered model is what the second synchronizer listens to, alongside the
		// table and editor.
		FilterableTableModel filtered = this.tree.model;
		TreeSetup.configure(this.tree);
		SelectionSynchronizer.install(this.tree, this.table);
		SelectionSynchronizer2.install(filtered, this.table, editor, settings);
	}

	public JComponent createComponent()
	{
		ContextMenuProvider left = new ContextMenuProvider(this.tree.getTree());
		// Preferred sizes of 180, 500 and 200 wide by 150 high, raised where a component's minimum
		// is larger.
		SwingUtils.setPreferredSizeAtLeastMinimum(left, new Dimension(180, 150));
		TableScrollPane center = TableScrollPane.create(this.tree.getTableView());
		SwingUtils.setPreferredSizeAtLeastMinimum(center, new Dimension(500, 150));
		TableScrollPane right = TableScrollPane.create(this.table.table);
		SwingUtils.setPreferredSizeAtLeastMinimum(right, new Dimension(200, 150));
		JSplitPane leftSplitter;
		(leftSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, center)).setResizeWeight(0);
		JSplitPane rightSplitter;
		(rightSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftSplitter, right)).setResizeWeight(1);
		return rightSplitter;
	}

	public void setAllowed(boolean allowed)
	{
		this.tree.setTreeEnabled(allowed);
		// The table is enabled only when allowed and it holds at least one row.
		this.table.table.setEnabled(allowed && (this.table.getRowCount() > 0));
	}

	public void applyChanges(ChangeSet changes)
	{
		// Each call starts from a fresh root, and the cache maps states to nodes only within this
		// rebuild.
		DirectoryNode root = DirectoryNode.createRoot();
		Map cache = new HashMap();
		List items = changes.getItems();
		java.util.Iterator iterator = items.iterator();

		while (iterator.hasNext()) {
			LogTarget item;
			RefreshState parent;
			// Every item's root must have a parent; the check fails otherwise.
			Preconditions.checkNotNull(parent = (item = (LogTarget) iterator.next()).getRoot().getParent());
			DirectoryNode parentNode;
			(parentNode = findOrCreateNode(cache, parent, root)).addFile(new ListingNode(parentNode, item, this.settings));
		}

		this.tree.setRoot(root);
	}

	/**
	 * A state without a parent maps to the root itself, a cached state returns its node, and
	 * otherwise the parent's node is resolved first, then a new node is created, cached and
	 * attached to it. For a chain a, b, c where a has no parent, resolving c creates b under the
	 * root, then c under b; a later item under b reuses the cached node.
	 */
	private static DirectoryNode findOrCreateNode(Map cache, RefreshState parent, DirectoryNode root)
	{
		if (parent.getParent() == null) {
			return root;
		}

		DirectoryNode existing;
		if ((existing = (DirectoryNode) cache.get(parent)) != null) {
			return existing;
		}

		DirectoryNode parentNode;
		Preconditions.checkNotNull(parentNode = findOrCreateNode(cache, parent.getParent(), root));
		DirectoryNode node = DirectoryNode.create(parent, parentNode);
		cache.put(parent, node);
		parentNode.addChild(node);
		return node;
	}

	private static TreeTablePanel createTree(LabelIconSet context, IconFactory iconFactory, List adapters)
	{
		PathResolver resolver = new PathResolver();
		// This comparator goes to the panel, while a second instance sharing the same resolver
		// becomes the last column.
		ColumnDescriptor pathComparator = new RelativeDirectoryComparator(resolver);
		List items;
		(items = new ArrayList()).add(new TreeIconProvider(context));
		items.add(new StatusTreeModel(context));
		items.addAll(adapters);
		items.add(new RelativeDirectoryComparator(resolver));
		// Column order is icon provider, status model, the caller's adapters, then the path
		// comparator.
		ColumnDescriptor[] columns = (ColumnDescriptor[]) items.toArray(new ColumnDescriptor[items.size()]);
		TreeTablePanel panel;
		(panel = new TreeTablePanel(columns, new StatusIconRenderer(iconFactory), pathComparator)).getTableView().setRowSelected(0, false);
		panel.getTree().setRootVisible(true);
		return panel;
	}

	private static ProjectTableModel createTable()
	{
		ProjectTableModel model;
		// Three columns: change, line and text; selection is enabled on the wrapping table.
		SelectionTable.create(model = ProjectTableModel.create(new ColumnDescriptor[]{new ChangeColumn(), new LineColumn(), new TextColumn()})).setSelectionEnabled(true);
		return model;
	}
}
