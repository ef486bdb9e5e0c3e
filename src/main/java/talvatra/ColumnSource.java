package talvatra;

/**
 * The two texts of a compare: their lines as shown, and the line sequence a diff runs on.
 */
public interface ColumnSource {
  RowSource getCell(ThrowingTask options) throws DiffException;

  /**
   * The number of lines of the first text.
   */
  int getRowCount();

  /**
   * The number of lines of the second text.
   */
  int getColumnCount();

  /**
   * Line i of the first text.
   */
  String getColumnName(int i);

  /**
   * Line j of the second text.
   */
  String getColumnTooltip(int j);
}
