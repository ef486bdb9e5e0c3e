/*
 * Decorates text lines with nothing: the children, sibling and detail lookups all return one
 * shared transparent color scheme, whatever the node or selection.
 */
package talvatra;

public final class EmptyNodeProvider extends NullViewProvider {
  private static final ColorScheme EMPTY = ColorScheme.transparent();

  public ColorScheme getChildren(TextLine node, boolean selected) {
    return EMPTY;
  }

  public ColorScheme getSiblings(TextLine sibling, boolean selected) {
    return EMPTY;
  }

  public ColorScheme getDetails(TextLine line) {
    return EMPTY;
  }
}
