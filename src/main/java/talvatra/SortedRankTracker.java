package talvatra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Measures a revision's relative position. apply records each revision's rank in collection order,
 * and measure returns rank / count.
 */
public final class SortedRankTracker implements Measurable
{
  private final Map ranks = new HashMap();

  public final float measure(final AnnotatedLine p_revisionAdapter)
  {
    // Example: with 4 revisions the third one measures 2 / 4 = 0.5, and results fall in [0, 1).
    // apply must have ranked location first, or unboxing the missing entry throws
    // NullPointerException.
    return (float)((Integer)ranks.get(p_revisionAdapter.location)).intValue() / ranks.size();
  }

  public final void apply(final ItemCollection p_revisionCollection)
  {
    // Clears old ranks first, so revisions missing from the new collection no longer measure.
    ranks.clear();
    int rank = 0;

    for (Iterator it = p_revisionCollection.getItems().iterator(); it.hasNext(); rank++)
    {
      final Revision revision = (Revision)it.next();
      ranks.put(revision, new Integer(rank));
    }
  }
}
