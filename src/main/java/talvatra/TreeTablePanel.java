package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A directory tree beside a table of the items of the selected directory.
 */
public final class TreeTablePanel {
  private final NodeTreeModel treeModel = new NodeTreeModel();
  private final ContextMenuTree tree;
  private final SelectionTable table;
  public final ProjectTableModel model;
  public final JScrollPane treeScroll;
  public final JScrollPane tableScroll;
  /**
   * With this set, the table also lists the items of all subdirectories.
   */
  public boolean showTableRoot;
  /**
   * The files the table lists; null lists all.
   */
  public FileListFilter fileFilter;
  private RowNavigator shownRow;
  /**
   * Set while the table lists the items of the selected row.
   */
  public boolean listing;
  /**
   * Gives the child rows of the tree's rows.
   */
  public ChildProvider childProvider = NodeSorter.INSTANCE;

  /**
   * The table shows the given columns and the sort column, which is hidden; the rows start sorted
   * by it.
   */
  public TreeTablePanel(ColumnDescriptor[] columns, IconProvider3 iconProvider, ColumnDescriptor sortColumn) {
    (tree = new ContextMenuTree(treeModel)).setupListeners();
    tree.setCellRenderer(new NodeRenderer3(iconProvider));
    tree.setSingleSelection();
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(TreeSelectionEvent e) {
        onTreeSelectionChanged(false);
      }
    });

    ColumnDescriptor[] allColumns = new ColumnDescriptor[columns.length + 1];
    System.arraycopy(columns, 0, allColumns, 0, columns.length);
    allColumns[columns.length] = sortColumn;
    model = ProjectTableModel.create(allColumns);
    model.hideColumn(sortColumn);
    table = SelectionTable.create(model);
    table.getSortedModel().sortByColumn(columns.length, false);
    table.getSortedModel().refreshSorting();

    treeScroll = new ContextMenuProvider(tree);
    tableScroll = TableScrollPane.createBare(table);
    setRoot(null);
  }

  public final ContextMenuTree getTree() {
    return tree;
  }

  public final SelectionTable getTableView() {
    return table;
  }

  /**
   * Null while no root is set.
   */
  public final NodeRef getTreeRoot() {
    return treeModel.root instanceof NodeRef ? (NodeRef)treeModel.root : null;
  }

  /**
   * Shows the row as the tree's root, keeping the nodes of rows that are still there, or an empty
   * tree for null. The first row is selected when nothing is.
   */
  public final void setRoot(RowNavigator root) {
    if (root == null) {
      tree.setRootVisible(false);
      treeModel.setRoot(new ChildNode());
    } else {
      NodeRef rootNode = getTreeRoot();
      if (rootNode != null) {
        rootNode.setValue(root);
        treeModel.fireNodesChanged(new TreeModelEvent(treeModel, rootNode.getTreePath(), null, null));
      } else {
        treeModel.setRoot(rootNode = new NodeRef(root));
      }
      tree.setRootVisible(true);
      new TreeModelUpdater(treeModel, new TreeModelAdapter(childProvider), LoadMode.FIRST_LEVEL).refresh(rootNode);
      if (tree.getSelectionCount() == 0) {
        tree.setSelectionRow(0);
      }
    }
    onTreeSelectionChanged(true);
  }

  public final void setTreeEnabled(boolean enabled) {
    tree.setEnabled(enabled);
    table.setEnabled(enabled);
  }

  /**
   * Lists the items of the selected row in the table; unless always is set, only when another row
   * was selected.
   */
  public final void onTreeSelectionChanged(boolean always) {
    Object selected = tree.getLastSelectedPathComponent();
    RowNavigator row = selected instanceof NodeRef ? ((NodeRef)selected).value : null;
    if (!always && row == shownRow) {
      return;
    }
    shownRow = row;
    List items = new ArrayList();
    if (row != null) {
      addItems(row, items);
    }
    listing = true;
    model.setItems(row != null ? items : Collections.EMPTY_LIST);
    listing = false;
  }

  private void addItems(RowNavigator row, List items) {
    for (int i = 0; i < row.getIndex(); i++) {
      if (fileFilter == null || fileFilter.isFileVisible((StatusEntry) row.getItemAt(i))) {
        items.add(row.getItemAt(i));
      }
    }
    for (int i = 0; showTableRoot && i < row.getCount(); i++) {
      addItems(row.selectIndex(i), items);
    }
  }
}
