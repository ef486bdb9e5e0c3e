package talvatra;

/**
 * Revision column whose value comes from the working revision of each working copy node.
 */
public final class IdAccessor extends LongColumn {

  public IdAccessor() {
    super(ColumnTitles.getRevisionTitle());
  }

  public final Long getValue(final WorkingCopyNode SVNInfo) {
    return SVNInfo.getRevision();
  }
}
