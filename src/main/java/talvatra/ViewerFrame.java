/*
 * Displays annotated lines in a single-selection table whose model reads straight from the lines
 * list, so a reload only replaces that list and fires a data change. openDocuments fills the list
 * and the ItemCollection that the three colour renderers share, then refreshes the Color By panel.
 * The renderer chosen in that panel arrives through setColorSource, which repaints the table. Each
 * cell's background comes from the current renderer, and each finished row selection notifies the
 * ActionContext given at construction.
 */
package talvatra;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an annotated file: each line with the revision, author and date of its last change, its
 * background coloured by the renderer chosen in the "Color By" panel. The selection of a line fires
 * the selection source.
 */
public final class ViewerFrame extends BaseFrame implements ColorStyleProvider {
  private static final String[] COLUMNS = {"Revision", "Author", "Date", "Line"};

  private final ActionContext selection;
  private final List lines = new ArrayList();
  private final AbstractTableModel model = new AbstractTableModel() {
    public int getRowCount() {
      return lines.size();
    }

    public int getColumnCount() {
      return COLUMNS.length;
    }

    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    public Object getValueAt(int row, int column) {
      AnnotatedLine line = (AnnotatedLine) lines.get(row);
      switch (column) {
        case 0:
          return line.location.toText();
        case 1:
          return line.name;
        case 2:
          return line.author;
        default:
          return line.message;
      }
    }
  };
  private final JTable table = new JTable(model);
  private final ItemCollection items = new ItemCollection();
  private ColorRenderer colorSource;
  /**
   * The three renderers share this frame and the items collection, so they see every line that
   * openDocuments adds.
   */
  private final ColorByPanel colorBy = new ColorByPanel(Arrays.asList(new ColorRenderer[] {
      new RevisionColorRenderer(this, items), new AgeColorRenderer(this, items), new AuthorColorRenderer(this, items)}), this);

  public ViewerFrame(DocumentView parent, ActionContext selection) {
    super(parent.getDocument().frameManager);
    this.selection = selection;
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Skips the intermediate events of a selection still being dragged, so the selection
        // source fires once per completed change.
        if (!e.getValueIsAdjusting()) {
          ViewerFrame.this.selection.fireChanged();
        }
      }
    });
    table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
      public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        // Colours by row, not by column, so a whole line shares one colour.
        // DefaultTableCellRenderer keeps this colour as its unselected background, so a selected
        // row still shows the table's selection colour.
        setBackground(colorSource.getColor((AnnotatedLine) lines.get(row)));
        return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
      }
    });
    initComponents();
  }

  public final JComponent createContentPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(colorBy.getPanel(), BorderLayout.NORTH);
    panel.add(new JScrollPane(table), BorderLayout.CENTER);
    return panel;
  }

  public final void setColorSource(ColorRenderer renderer) {
    colorSource = renderer;
    refresh();
  }

  public final JMenuBar buildMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    JMenu fileMenu = new JMenu(MenuLabels2.getFileMenu());
    fileMenu.add(ActionFactory.createMenuItem(new AppAction(DialogStrings.getClose()) {
      public final void perform() {
        dispose();
      }
    }));
    menuBar.add(fileMenu);
    return menuBar;
  }

  /**
   * Shows the annotated lines, AnnotatedLine objects in file order.
   */
  public final void openDocuments(List entries, String title) {
    // Replaces the rows rather than appending to them, since the model reads this list directly.
    lines.clear();
    lines.addAll(entries);
    for (int i = 0; i < entries.size(); i++) {
      items.add((AnnotatedLine) entries.get(i));
    }
    colorBy.refresh();
    // Tells the table that all rows changed, so it re-reads the row count and cells from the new
    // list.
    model.fireTableDataChanged();
    setTitle(title);
  }

  public final void refresh() {
    table.repaint();
  }
}
