package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a settings tree and records matches. When the target item is visited and settings rejects
 * the given strategy, visitItem throws MatchStopException. The second putObject level that the
 * exception passes through records its own item as a match and absorbs the exception, so the walk
 * goes on.
 */
public final class MatchingVisitor extends SettingsVisitor
{
  private final PreferenceValue target;
  private final List matches = new ArrayList();

  MatchingVisitor(final PreferenceValue p_target, final ParseDefaults p_visitor)
  {
    super(p_visitor);
    target = p_target;
  }

  public final void visitItem(final PreferenceValue p_infoPage, final EntryFactory p_strategy)
    throws StoreException
  {
    if (p_infoPage == target)
    {
      if (!settings.accepts(p_strategy))
      {
        throw new MatchStopException();
      }
    }
  }

  public final void putObject(final String p_s, final PreferenceValue p_infoPage,
    final EntryFactory p_strategy) throws StoreException
  {
    try
    {
      super.putObject(p_s, p_infoPage, p_strategy);
    }
    catch (MatchStopException msex)
    {
      // The innermost enclosing putObject consumes the first attempt and rethrows. The next one
      // out gets false, adds its p_infoPage and swallows the exception.
      if (msex.consumeAttempt())
        throw msex;
      else
        matches.add(p_infoPage);
    }
  }

  public final PreferenceValue[] getMatches()
  {
    final PreferenceValue[] pages = new PreferenceValue[matches.size()];
    matches.toArray(pages);
    return pages;
  }
}
