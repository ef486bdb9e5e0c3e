package talvatra;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a panel on a {@link GridBagLayout}: rows and columns are declared first, growing or not,
 * then components are placed by column and row. Rows here run side by side from left to right
 * and columns are stacked from top to bottom, so a compare view's rows are its two panes with
 * their marker strips, and its columns are the label line and the content.
 */
public final class GridLayoutHelper {
  private final GridBagLayout layout = new GridBagLayout();

  public final JPanel panel = new JPanel(layout);

  public GridLayoutHelper() {
    layout.rowWeights = new double[0];
    layout.columnWeights = new double[0];
    layout.rowHeights = new int[0];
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
   * An empty column as high as the dialog spacing.
   */
  public final int addGap() {
    return addColumn(0.0, AbstractDialogPanel.getSpacing());
  }

  public final void add(JComponent component, int column, int row) {
    addSpanned(component, column, row, 1, 1);
  }

  public final void addSpanned(JComponent component, int column, int row, int width, int height) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = row;
    c.gridy = column;
    c.gridwidth = height;
    c.gridheight = width;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = layout.columnWeights[row];
    c.weighty = layout.rowWeights[column];
    panel.add(component, c);
  }

  private int addRow(double weight) {
    int row = layout.columnWeights.length;
    double[] weights = new double[row + 1];
    System.arraycopy(layout.columnWeights, 0, weights, 0, row);
    weights[row] = weight;
    layout.columnWeights = weights;
    return row;
  }

  private int addColumn(double weight, int height) {
    int column = layout.rowWeights.length;
    double[] weights = new double[column + 1];
    System.arraycopy(layout.rowWeights, 0, weights, 0, column);
    weights[column] = weight;
    layout.rowWeights = weights;
    int[] heights = new int[column + 1];
    System.arraycopy(layout.rowHeights, 0, heights, 0, column);
    heights[column] = height;
    layout.rowHeights = heights;
    return column;
  }
}
