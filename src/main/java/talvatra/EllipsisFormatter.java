/*
 * Supplies the message column's text for log entries, cutting long messages down to 30 characters.
 */
package talvatra;

public final class EllipsisFormatter extends AbstractLabelProvider {

  public static final String truncateLabel(String input) {
    if (input == null) {
      return null;
    }

    if (input.length() <= 30) {
      return input;
    }

    // Longer input keeps its first 27 characters plus three dots, so a 40-character message comes
    // out at exactly 30 characters.
    return new StringBuffer().append(input.substring(0, 27)).append("...").toString();
  }

  public EllipsisFormatter() {
    super(ColumnHeaders.getMessageHeader());
  }

  public final String formatValue(Object node) {
    LogEntry n = (LogEntry)node;
    return truncateLabel(n.message);
  }
}
