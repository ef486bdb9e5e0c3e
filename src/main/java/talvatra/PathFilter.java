package talvatra;

/**
 * A predicate on a path string that says whether the path is accepted.
 */
public interface PathFilter {
  boolean accepts(String path);
}
