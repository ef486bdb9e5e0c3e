package talvatra;

/**
 * Finds which items in a settings tree match a target item. It walks the tree with a
 * MatchingVisitor. A MatchStopException that escapes the walk means no matches, so an empty array
 * is returned.
 */
public final class MatchingItemFinder
{
  private final PreferenceValue root;
  private final ParseDefaults visitor;

  public MatchingItemFinder(final PreferenceValue p_root, final ParseDefaults p_visitor)
  {
    Preconditions.checkNotNull(p_visitor);
    Preconditions.checkNotNull(p_root);
    visitor = p_visitor;
    root = p_root;
  }

  public final PreferenceValue[] findMatching(final PreferenceValue p_infoPage) throws AppException
  {
    Preconditions.checkNotNull(p_infoPage);

    try
    {
      final MatchingVisitor matchingVisitor = new MatchingVisitor(p_infoPage, visitor);
      // writeTo drives the visitor through the whole tree. Each call to findMatching uses a new
      // visitor, so matches never carry over between calls.
      root.writeTo(matchingVisitor);
      return matchingVisitor.getMatches();
    }
    catch (MatchStopException msex)
    {
      return new PreferenceValue[0];
    }
  }
}
