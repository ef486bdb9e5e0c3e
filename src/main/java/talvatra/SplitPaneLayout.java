package talvatra;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;

/**
 * A tree pane and a table pane in one split pane. The savedWindow option decides which pane is
 * visible.
 */
public final class SplitPaneLayout {

  public final JSplitPane splitPane;
  public final ColumnCollection columns;
  public final ViewScope treeTag;
  public final ViewScope tableTag;
  private final TreeTablePanel treePanel;


  public SplitPaneLayout(TreeTablePanel treePanel, ToggleOption savedWindow) {
    Preconditions.checkNotNull(treePanel);
    Preconditions.checkNotNull(savedWindow);

    this.treePanel = treePanel;
    this.columns = new ColumnCollection();
    this.treeTag = ViewScope.create("tree");
    this.tableTag = ViewScope.create("table");

    final CollapsiblePane treePane = createTreePane(treePanel, columns, treeTag);
    final CollapsiblePane tablePane = createTablePane(treePanel, columns, tableTag);

    // When the option is selected only the table pane shows, otherwise only the tree pane.
    savedWindow.addListener(new ResultListener2() {
      private final CollapsiblePane tree;
      private final CollapsiblePane table;


      {
        Preconditions.checkNotNull(treePane);
        Preconditions.checkNotNull(tablePane);

        this.tree = treePane;
        this.table = tablePane;
      }

      public void accept(final ChangeEvent2 evt) {
        final boolean allSelected = ((ToggleOption) evt).isSelected();

        this.tree.setVisible(!allSelected);
        this.table.setVisible(allSelected);
      }
    });

    this.splitPane = SplitPaneFactory.createSplitPane(treePanel, treePane, tablePane);
  }


  /**
   * Fixes treeScroll to location wide and 100 high, so 250 gives 250x100.
   */
  public void setDividerLocation(final int location) {
    SwingUtils.setFixedSize(this.treePanel.treeScroll, new Dimension(location, 100));
  }

  private static CollapsiblePane createTreePane(TreeTablePanel treePanel, ColumnCollection columns, ViewScope treeIcon) {
    final JScrollPane directoriesPane = treePanel.tableScroll;

    return new CollapsiblePane("Directories", treeIcon, directoriesPane, columns);
  }

  private static CollapsiblePane createTablePane(TreeTablePanel treePanel, ColumnCollection columns, ViewScope tableIcon) {
    final JScrollPane filesPane = treePanel.treeScroll;

    // SIMPLE_SCROLL_MODE repaints the whole viewport on each scroll instead of copying pixels.
    filesPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);

    return new CollapsiblePane("Files", tableIcon, filesPane, columns);
  }

}
