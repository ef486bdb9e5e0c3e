/*
 * Edits externals definitions through a three-column table model. setExternals fills the rows from
 * parsed External objects, the buttons from buildPanel add and delete rows, validate checks every
 * row that is not blank, and getExternals turns the rows back into External objects. Every cell
 * read goes through text(), so values are trimmed and null counts as empty.
 */
package talvatra;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog that edits the externals definitions of a directory as a table of local path, URL and
 * revision; an empty revision means the head revision.
 */
public final class FileSystemRef extends Dialog {
  /**
   * No rows at first. The column order of path, URL and revision is the order that text(row, 0..2)
   * reads.
   */
  private final DefaultTableModel model = new DefaultTableModel(new Object[] {
      ExternalsStrings.getLocalPathLabel(), ExternalsStrings.getUrlLabel(), ExternalsStrings.getRevisionLabel() }, 0);
  private final JTable table = new JTable(model);

  public FileSystemRef() {
    super(InputFailureHandler.getInstance());
    title = ExternalsStrings.getActionName();
  }

  public final void setExternals(List externals) {
    model.setRowCount(0);
    for (Iterator iterator = externals.iterator(); iterator.hasNext();) {
      ExternalsParser.External external = (ExternalsParser.External) iterator.next();
      // A null revision is shown as an empty cell, which getExternals reads back as null.
      model.addRow(new Object[] { external.path, external.url, external.revision != null ? external.revision.toString() : "" });
    }
  }

  /**
   * A row needs a local path and a URL, and its revision is empty or a number; empty rows are
   * left out.
   */
  public final void validate() throws InvalidInputException {
    // Ends an edit that is still open, so the typed value is in the model before the rows are
    // checked.
    if (table.isEditing()) {
      table.getCellEditor().stopCellEditing();
    }
    for (int row = 0; row < model.getRowCount(); row++) {
      // The three trimmed cells join to an empty string only for an all-blank row, which passes.
      // For example, a row with only a URL fails for its empty path, and a row with a path, a URL
      // and "12a" fails the digits check.
      String line = text(row, 0) + text(row, 1) + text(row, 2);
      if (line.length() > 0 && (text(row, 0).length() == 0 || text(row, 1).length() == 0 || !text(row, 2).matches("[0-9]*"))) {
        // row + 1 gives the 1-based row number the user sees.
        throw new InvalidInputException(table, "Row " + (row + 1) + " is no externals definition: it needs a local path, a URL and, optionally, a revision number.");
      }
    }
  }

  public final List getExternals() {
    List result = new ArrayList();
    for (int row = 0; row < model.getRowCount(); row++) {
      String path = text(row, 0);
      String url = text(row, 1);
      // Incomplete rows are dropped here rather than reported, so after a passing validate only
      // all-blank rows are skipped.
      if (path.length() == 0 || url.length() == 0) {
        continue;
      }
      String revision = text(row, 2);
      // Long.valueOf expects digits only, which validate checks. A non-digit revision would throw
      // NumberFormatException here.
      result.add(new ExternalsParser.External(path, url, revision.length() > 0 ? Long.valueOf(revision) : null));
    }
    return result;
  }

  public final JComponent buildPanel() {
    JButton addButton = new JButton(DialogStrings.getInsertLabel());
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        model.addRow(new Object[] { "", "", "" });
      }
    });
    JButton removeButton = new JButton(DialogStrings.getDeleteLabel());
    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int row = table.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected, and then the button does nothing.
        if (row >= 0) {
          model.removeRow(row);
        }
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    buttons.add(addButton);
    buttons.add(removeButton);
    JPanel panel = new JPanel(new BorderLayout(0, 5));
    panel.add(new JScrollPane(table), BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.SOUTH);
    return panel;
  }

  private String text(int row, int column) {
    Object value = model.getValueAt(row, column);
    // Because cells are trimmed, a cell holding only whitespace counts as blank in both validate
    // and getExternals.
    return value != null ? value.toString().trim() : "";
  }
}
