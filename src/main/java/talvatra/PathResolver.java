package talvatra;

/**
 * Gives the directory of a change tree's file row, relative to the report's root: "" for a file
 * in the root, "a/b" for /a/b/f.txt.
 */
public final class PathResolver {

  public final String resolve(ListingNode node) {
    return node.name.getRoot().getParent().path.substring(1);
  }
}
