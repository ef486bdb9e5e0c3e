package talvatra;

/**
 * A snapshot of the lines of both documents of a comparison, with the shared index of each line's
 * text; the diff runs on the indexes.
 */
public final class DiffSequence implements ColumnSource {
  private final int indexCount;
  private final int[] left;
  private final int[] right;
  public final TextLine[] leftLines;
  public final TextLine[] rightLines;

  public DiffSequence(int indexCount, int[] left, int[] right, TextLine[] leftLines, TextLine[] rightLines) {
    this.indexCount = indexCount;
    this.left = left;
    this.right = right;
    this.leftLines = leftLines;
    this.rightLines = rightLines;
  }

  public final RowSource getCell(ThrowingTask options) {
    return new DiffLineSource(indexCount, left, right, options);
  }

  public final int getRowCount() {
    return left.length;
  }

  public final int getColumnCount() {
    return right.length;
  }

  public final String getColumnName(int i) {
    return leftLines[i].getText();
  }

  public final String getColumnTooltip(int j) {
    return rightLines[j].getText();
  }
}
