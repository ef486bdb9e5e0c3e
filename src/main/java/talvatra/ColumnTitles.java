/*
 * Fixed English titles for the file table's columns, one static method per column, each returning
 * a string literal.
 */
package talvatra;

/**
 * Titles of the file table columns.
 */
public final class ColumnTitles {
  /**
   * String literals are interned, so every call to one getter returns the same instance; callers
   * may still compare with equals.
   */
  public static final String getRevisionTitle() {
    return "Revision";
  }

  public static final String getLastChangedAuthorTitle() {
    return "Last Changed Author";
  }

  public static final String getLockTitle() {
    return "Lock";
  }

  public static final String getRemoteStateTitle() {
    return "Remote State";
  }

  public static final String getExtTitle() {
    return "Extension";
  }

  public static final String getTypeTitle() {
    return "Type";
  }

  public static final String getEolTitle() {
    return "EOL";
  }

  public static final String getKeywordsTitle() {
    return "Keywords";
  }

  public static final String getNeedsLockTitle() {
    return "Needs Lock";
  }

  public static final String getExecutableTitle() {
    return "Executable";
  }
}
