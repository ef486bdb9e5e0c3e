package talvatra;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a panel on a {@link GridBagLayout}: rows and columns are declared first, growing or not,
 * then components are placed by column and row.
 */
public final class GridLayoutHelper {
  private final GridBagLayout layout = new GridBagLayout();

  public final JPanel panel = new JPanel(layout);

  public GridLayoutHelper() {
    layout.rowWeights = new double[0];
    layout.columnWeights = new double[0];
    layout.columnWidths = new int[0];
  }

  public final int addRow() {
    return addRow(0.0);
  }

  public final int addGrowingRow() {
    return addRow(1.0);
  }

  public final int addColumn() {
    return addColumn(0.0, 0);
  }

  public final int addGrowingColumn() {
    return addColumn(1.0, 0);
  }

  /**
   * An empty column as wide as the dialog spacing.
   */
  public final int addGap() {
    return addColumn(0.0, AbstractDialogPanel.getSpacing());
  }

  public final void add(JComponent component, int column, int row) {
    addSpanned(component, column, row, 1, 1);
  }

  public final void addSpanned(JComponent component, int column, int row, int width, int height) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = column;
    c.gridy = row;
    c.gridwidth = width;
    c.gridheight = height;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = layout.columnWeights[column];
    c.weighty = layout.rowWeights[row];
    panel.add(component, c);
  }

  private int addRow(double weight) {
    int row = layout.rowWeights.length;
    double[] weights = new double[row + 1];
    System.arraycopy(layout.rowWeights, 0, weights, 0, row);
    weights[row] = weight;
    layout.rowWeights = weights;
    return row;
  }

  private int addColumn(double weight, int width) {
    int column = layout.columnWeights.length;
    double[] weights = new double[column + 1];
    System.arraycopy(layout.columnWeights, 0, weights, 0, column);
    weights[column] = weight;
    layout.columnWeights = weights;
    int[] widths = new int[column + 1];
    System.arraycopy(layout.columnWidths, 0, widths, 0, column);
    widths[column] = width;
    layout.columnWidths = widths;
    return column;
  }
}
