package talvatra;

/**
 * Column titles of the file list and the message column.
 */
public final class ColumnHeaders {

  public static final String nameHeader() {
    return "Name";
  }

  public static final String sizeHeader() {
    return "Size";
  }

  public static final String dateHeader() {
    return "Modified";
  }

  public static final String getMessageHeader() {
    return "Message";
  }
}
