package talvatra;

/**
 * Renders a revision.
 */
public final class RevisionKeyProvider extends LongColumnRenderer {
  public RevisionKeyProvider() {
    super(TagBrowserStrings.getRevisionLabel());
  }

  /**
   * userObject must be a RemoteEntry; any other type throws ClassCastException.
   */
  public final long toLong(final Object userObject) {
    final RemoteEntry revision = (RemoteEntry)userObject;
    return revision.revision;
  }
}
