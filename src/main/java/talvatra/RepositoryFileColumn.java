/*
 * Formats one field of a RepositoryFileNode per column. createColumns builds four columns in the
 * order name, revision, author and size, with field codes 0 to 3.
 */
package talvatra;

/**
 * A column of the repository browser's file table: the name, revision, author or size of a file.
 */
public final class RepositoryFileColumn extends AbstractLabelProvider {
  public static final ColumnDescriptor[] createColumns() {
    return new ColumnDescriptor[] {new RepositoryFileColumn(ColumnHeaders.nameHeader(), 0), new RepositoryFileColumn(ColumnLabels.revisionLabel(), 1),
        new RepositoryFileColumn(ColumnLabels.authorLabel(), 2), new RepositoryFileColumn(ColumnHeaders.sizeHeader(), 3)};
  }

  private final int field;

  public RepositoryFileColumn(String title, int field) {
    super(title);
    this.field = field;
  }

  public final String formatValue(Object item) {
    RepositoryFileNode file = (RepositoryFileNode)item;
    switch (field) {
      case 0:
        return file.path.getName();
      case 1:
        return String.valueOf(file.entry.getRevision());
      case 2:
        return file.entry.getAuthor();
      // Any field code other than 0, 1 or 2 shows the size, so code 3 and any unknown code both
      // land here.
      default:
        return String.valueOf(file.entry.getSize());
    }
  }
}
