package talvatra;

/**
 * Left-aligned table cell that shows formatValue of the row object; a null row shows no text.
 */
public abstract class TextCellRenderer extends IconTextCellRenderer {

  public abstract String formatValue(Object value);

  public TextCellRenderer() {
    super(Alignment.LEFT);
  }

  public final String getCellText(Object value, int row) {
    return value == null ? "" : formatValue(value);
  }
}
