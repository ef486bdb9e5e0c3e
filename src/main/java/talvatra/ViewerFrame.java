package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows an annotated file: each line with the revision, author and date of its last change. The
 * selection of a line fires the selection source.
 */
public final class ViewerFrame extends BaseFrame {
  private static final String[] COLUMNS = {"Revision", "Author", "Date", "Line"};

  private final ChangeEvent2 selection;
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
      LogEntry3 line = (LogEntry3) lines.get(row);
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

  public ViewerFrame(DocumentView parent, ChangeEvent2 selection) {
    super(parent.getDocument().frameManager);
    this.selection = selection;
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
          ViewerFrame.this.selection.fireChanged();
        }
      }
    });
    initComponents();
  }

  public final JComponent createContentPanel() {
    return new JScrollPane(table);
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
   * Shows the annotated lines, LogEntry3 objects in file order.
   */
  public final void openDocuments(List entries, String title) {
    lines.clear();
    lines.addAll(entries);
    model.fireTableDataChanged();
    setTitle(title);
  }

  public final void refresh() {
    table.repaint();
  }
}
