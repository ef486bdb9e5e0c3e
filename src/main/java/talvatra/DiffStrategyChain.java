package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Chooses how to split two line arrays into diff hunks. The computers are tried in a fixed order,
 * and the first one whose canCompute accepts the input produces the result.
 */
public final class DiffStrategyChain
{
  private final List handlers = new ArrayList();

  public DiffStrategyChain(final LineEquality p_lineEquality, final ThrowingTask p_cancellationTask)
  {
    // The order of insertion is the order of trial, so the preferred computer wins whenever both
    // accept.
    handlers.add(new PreferredHunkComputer(p_lineEquality, p_cancellationTask));
    handlers.add(new AlternativeHunkComputer(p_lineEquality, p_cancellationTask));
  }

  public final List computeHunks(final LineArray p_lhsLines) throws DiffException
  {
    for (Iterator it = handlers.iterator(); it.hasNext();)
    {
      final DiffHunkComputer diffHunkComputer = (DiffHunkComputer)it.next();
      if (diffHunkComputer.canCompute(p_lhsLines))
        return diffHunkComputer.computeRanges(p_lhsLines);
    }

    // no handler applies: the whole content forms a single range
    return Collections.singletonList(new GridRange(0, p_lhsLines.lhsLineCount - 1, 0, p_lhsLines.rhsLineCount - 1, false));
  }
}
