/*
 * Presents a revision tree whose grouping can be switched between named layouts, using the
 * providers and groups defined in createColumns. A popup menu holds one checkable action per
 * layout; choosing one selects it, re-ticks the menu and asks the RefreshCommand to re-enable when
 * done. Selection, deselection, collapse and expand events all lead to viewController.update, and
 * the tree, the menu and the controller share treeModel and layoutModel.
 */
package talvatra;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;

/**
 * A tree model presentation based on column layouts.
 */
public final class ColumnLayoutPanel extends TreeModelBase implements SelectionListener {
    /**
     * Filled by createLayoutMenu with one action per layout, so updateMenuItems can tick the
     * current one.
     */
    private final Collection menuItems = new ArrayList();
    private final NodeTreeModel treeModel;
    private final RefreshCommand viewController;
    public final ContextMenuTree tree;
    public final JPopupMenu layoutMenu;

    public final RevisionNode layoutModel = new RevisionNode();

    public ColumnLayoutPanel(ISVNAuthenticationManager authenticationManager) {
        // createColumns must be static because it runs as an argument to super, before any
        // instance field exists.
        super(createColumns());

        // Order matters here: the tree needs treeModel, and the controller is built with both
        // models and this panel.
        treeModel = new NodeTreeModel(layoutModel);

        tree = createTree();
        layoutMenu = createLayoutMenu(menuItems);

        viewController = new RefreshCommand(treeModel, layoutModel, authenticationManager, this);

        // Linked after the controller is built; layoutModel uses treeModel as its event source.
        layoutModel.eventSource = treeModel;

        // listeners and pendingChanges come from the superclass; registering on both lets this
        // panel's SelectionListener methods receive their events.
        listeners.addListener(this);
        pendingChanges.addListener(this);
    }

    public void runOnUiThread(Runnable runnable) {
        // Posts the runnable to the Swing event thread and returns without waiting.
        SwingUtilities.invokeLater(runnable);
    }

    public void onSelect(ArrayEvent e) {
        // Menu ticks are refreshed only on selection, and before the controller update.
        updateMenuItems();
        viewController.update();
    }

    public void onDeselect(ArrayEvent e) {
        viewController.update();
    }

    public void onCollapse(ArrayEvent e) {
        viewController.update();
    }

    public void onExpand(ArrayEvent e) {
        viewController.update();
    }

    public ObservableFileNode getController() {
        return viewController.target;
    }

    public boolean isTreeEnabled() {
        return tree.isEnabled();
    }

    public void setTreeEnabled(boolean enabled) {
        // Disabling takes effect on the tree at once; enabling is requested from the controller
        // instead of being set directly.
        if (!enabled) {
            tree.setEnabled(false);
        } else {
            viewController.requestEnable();
        }
    }

    public void setFilter(String msg) {
        viewController.setMessage(msg);
    }

    public TreeNode2 getSelectedNode() {
        ChildNode selectedNode = TreeSelections.getSelectedNode(tree);
        // Only RevisionDescription nodes carry an entry; any other node, or no selection, yields
        // null.
        if (selectedNode instanceof RevisionDescription) {
            return ((RevisionDescription) selectedNode).entry;
        } else {
            return null;
        }
    }

    public RepositoryUrl getLayout() {
        return viewController.url;
    }

    public void setLayout(RepositoryUrl location, ObservableFileNode level, RefreshSettings revision) {
        viewController.setTarget(location, level, revision);
    }

    /**
     * Creates a scroll pane for this tree.
     *
     * @return the scroll pane
     */
    public JScrollPane createScrollPane() {
        return ScrollPanes.create(tree, new Dimension(100, 100));
    }

    public void refresh() {
        viewController.enableWhenDone();
    }

    private void applyLayout(FileChanges layout) {
        // select is inherited; the menu is re-ticked afterwards from currentItem.
        select(layout);

        updateMenuItems();

        viewController.enableWhenDone();
    }

    private JPopupMenu createLayoutMenu(Collection collection) {
        MenuBuilder menu = new MenuBuilder("Layout-Pop-Up", false);

        // One checkable action is made per layout returned by getItems.
        for (int i = 0; i < getItems().length; i++) {
            final FileChanges item = getItems()[i];

            AppAction action = new AppAction() {
                private final FileChanges layout;

                {
                    // The layout is captured at creation so each action applies and compares its
                    // own layout.
                    this.layout = item;

                    setCheckable(true);
                    setName(item.name);
                }

                public void perform() {
                    applyLayout(layout);
                }

                public void updateSelection(FileChanges layout) {
                    // Compared by identity: the action is checked only when the current layout is
                    // the same object.
                    setChecked(this.layout == layout);
                }
            };

            menu.addItem(action);
            collection.add(action);
        }

        return menu.getMenu().getPopupMenu();
    }

    private void updateMenuItems() {
        EdtUtils.runAndWait(new Runnable() {
            public void run() {
                Iterator itMenuItems = menuItems.iterator();

                while (itMenuItems.hasNext()) {
                    AppAction action = (AppAction) itMenuItems.next();
                    // Every layout action is re-checked against currentItem, so only a matching
                    // action stays ticked.
                    action.updateSelection(currentItem);
                }
            }
        });
    }

    private ContextMenuTree createTree() {
        ContextMenuTree tree = new ContextMenuTree(treeModel);
        tree.setupListeners();

        tree.setCellRenderer(new TreeNodeRenderer());

        // The root is shown, but without a root expand handle.
        tree.setRootVisible(true);
        tree.setShowsRootHandles(false);

        return tree;
    }

    private static SelectionMapper createColumns() {
        // Providers 0 to 4 group by author, date, week, month and year; 5 and 6 build transaction
        // and file elements.
        SelectionMapper mapper = new SelectionMapper();
        mapper.register(0, new GroupingChildrenProvider("Author", null));
        mapper.register(1, new DateGrouper("Date", null));
        mapper.register(2, new WeekGrouper("Week", null));
        mapper.register(3, new MonthlyGrouper("Month", null));
        mapper.register(4, new YearGrouping("Year", null));

        mapper.register(5, new ElementFactory("$transaction", null));
        mapper.register(6, new FileElementFactory("$file", null));

        // Each group names a layout and lists provider indices; Calendar, for example, uses 4, 3,
        // 1 and 5, that is year, month, date and transaction, while Raw uses only 5.
        mapper.registerGroup(0, "Raw", null, new int[]{5}, new int[]{});
        mapper.registerGroup(1, "Weeks", null, new int[]{2, 5}, new int[]{});
        mapper.registerGroup(2, "Calendar", null, new int[]{4, 3, 1, 5}, new int[]{});
        mapper.registerGroup(3, "Authors", null, new int[]{0, 1, 5}, new int[]{});

        return mapper;
    }
}
