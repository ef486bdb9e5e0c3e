package talvatra;

/**
 * Renders the name of a branch or tag.
 */
public final class PathColumn extends AbstractLabelProvider {
  public PathColumn() {
    super(TagBrowserStrings.getNameLabel());
  }

  /**
   * row must be a RemoteEntry; any other type throws ClassCastException.
   */
  public final String formatValue(final Object row) {
    return ((RemoteEntry) row).name;
  }
}
