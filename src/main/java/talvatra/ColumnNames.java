/*
 * Supplies the fixed header labels for the revision, age, author, file and edit columns, each from
 * a static getter.
 */
package talvatra;

public final class ColumnNames
{
  public static final String getRevisionName()
  {
    return "Revision";
  }

  public static final String getAgeName()
  {
    return "Age";
  }

  public static final String getAuthorName()
  {
    return "Author";
  }

  public static final String getFileName()
  {
    return "File";
  }

  public static final String getEditName()
  {
    return "Edit";
  }
}
