/*
 * Builds a split pane whose two sides, a "Directories" tree pane and a "Files" table pane, wrap
 * the scroll panes of a TreeTablePanel and share one ColumnCollection. A listener on the given
 * ToggleOption switches visibility: when selected only the table pane shows, otherwise only the
 * tree pane. Each pane gets its own toolbar model tagged "tree" or "table".
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;

public final class SplitPaneLayout {

  public final JSplitPane splitPane;
  public final ColumnCollection columns;
  public final ToolBarModel treeTag;
  public final ToolBarModel tableTag;
  private final TreeTablePanel treePanel;


  public SplitPaneLayout(TreeTablePanel treePanel, ToggleOption savedWindow) {
    Preconditions.checkNotNull(treePanel);
    Preconditions.checkNotNull(savedWindow);

    this.treePanel = treePanel;
    this.columns = new ColumnCollection();
    this.treeTag = ToolBarModel.create("tree");
    this.tableTag = ToolBarModel.create("table");

    final InfoPanel treePane = createTreePane(treePanel, columns, treeTag);
    final InfoPanel tablePane = createTablePane(treePanel, columns, tableTag);

    // The anonymous listener keeps its own final references to both panes and casts each event to
    // ToggleOption to read its selection.
    savedWindow.addListener(new ActionContextListener() {
      private final InfoPanel tree;
      private final InfoPanel table;


      {
        Preconditions.checkNotNull(treePane);
        Preconditions.checkNotNull(tablePane);

        this.tree = treePane;
        this.table = tablePane;
      }

      public void accept(final ActionContext evt) {
        final boolean allSelected = ((ToggleOption) evt).isSelected();

        this.tree.setVisible(!allSelected);
        this.table.setVisible(allSelected);
      }
    });

    this.splitPane = SplitPaneFactory.createSplitPane(treePanel, treePane, tablePane);
  }


  public void setDividerLocation(final int location) {
    // The divider position is set by fixing the tree scroll pane's size to the given width with a
    // height of 100.
    SwingUtils.setFixedSize(this.treePanel.treeScroll, new Dimension(location, 100));
  }

  private static InfoPanel createTreePane(TreeTablePanel treePanel, ColumnCollection columns, ToolBarModel treeIcon) {
    final JScrollPane directoriesPane = treePanel.treeScroll;

    return new InfoPanel("Directories", treeIcon, directoriesPane, columns);
  }

  private static InfoPanel createTablePane(TreeTablePanel treePanel, ColumnCollection columns, ToolBarModel tableIcon) {
    final JScrollPane filesPane = treePanel.tableScroll;

    // SIMPLE_SCROLL_MODE makes the viewport repaint its whole contents on every scroll instead of
    // copying pixels.
    filesPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);

    return new InfoPanel("Files", tableIcon, filesPane, columns);
  }

}
