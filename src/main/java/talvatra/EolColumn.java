package talvatra;

/**
 * The svn:eol-style of a file; "???" while its properties were not read.
 */
public final class EolColumn extends ColumnRenderer {
  public EolColumn() {
    super(ColumnTitles.getEolTitle());
  }

  public final String label(Object node) {
    PropertyBundle properties = ((WorkingCopyNode) node).nodeStatus;
    if (properties == null) return "???";
    return properties.lineEnding != null ? properties.lineEnding.name : null;
  }
}
