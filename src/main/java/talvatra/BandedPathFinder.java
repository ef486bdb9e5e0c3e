/*
 * Runs a two-sided difference search over a BoundedRange. A forward MyersDiffer and a backward
 * DiffSearch each grow by one depth step d at a time until, on some diagonal, the forward x
 * reaches the backward x; the meeting segment is then stored in result. If d reaches maxDepth
 * first, the longest diagonal seen by either side is recorded as a single point instead. search
 * returns an odd cost (2d-1) when the forward pass decides and an even cost (2d) when the backward
 * pass does.
 */
package talvatra;

/**
 * Implements the banded middle snake search, which aborts the search if the
 * number of differences exceeds a given maximum search depth.
 */
public final class BandedPathFinder {
  private final MyersDiffer forwardSearch;
  private final DiffSearch backwardSearch;
  /**
   * Reset and overwritten by every search call, so callers must read it before the next search.
   */
  public final Bounds result;

  private final int maxDepth;

  public BandedPathFinder(int maxA, int maxB, int maxDepth) {
    this.maxDepth = maxDepth;

    forwardSearch = new MyersDiffer(maxA, maxB);
    backwardSearch = new DiffSearch(maxA, maxB);
    result = new Bounds();
  }

  public final int search(BoundedRange tokenizer) throws DiffException {
    result.reset();

    forwardSearch.init(tokenizer);
    backwardSearch.init(tokenizer);

    // Example: start 10 and end 4 give delta 6 and max ceil(14/2) = 7; with delta >= 0, diagonals
    // are scanned from d down to -d, otherwise from -d up to d.
    final int delta = tokenizer.getStart() - tokenizer.getEnd();
    final int max = (int) Math.ceil(((double) tokenizer.getStart() + tokenizer.getEnd()) / 2);

    for (int d = 0; d <= max; d++) {
      for (int k = (delta >= 0 ? d : -d);
           delta >= 0 ? k >= -d : k <= d;
           k += delta >= 0 ? -2 : 2) {
        forwardSearch.extend(tokenizer, d, k);
        // A forward hit counts only when k is within d-1 of delta. At d = 0 that range is empty
        // (delta+1 to delta-1), so the forward side can first return at d = 1 with cost 1.
        if (inForwardBand(delta, k, d) && isReached(k)) {
          recordSegment(result, forwardSearch, k);
          return 2 * d - 1;
        }
      }

      for (int k = (delta >= 0 ? -d : d);
           delta >= 0 ? k <= d : k >= -d;
           k += delta >= 0 ? 2 : -2) {
        // Backward diagonals are shifted by delta, so backward k = 0 lines up with forward
        // diagonal delta.
        int k2 = k + delta;

        backwardSearch.extend(tokenizer, d, k2);
        // inBackwardBand adds delta to k itself, so this checks that the shifted diagonal lies
        // within -d..d.
        if (inBackwardBand(delta, k, d) && isReached(k2)) {
          recordSegment(result, backwardSearch, k2);
          return 2 * d;
        }
      }

      // the search depth is exhausted: take the furthest point reached so far
      if (d >= maxDepth) {
        return extendAtDiagonal(tokenizer, d, delta);
      }
    }

    // Leaving the loop without a return is treated as an impossible state and reported through
    // Assertions.check.
    Assertions.check(false);
    return 0;
  }

  /**
   * True once the forward path on diagonal k has caught up with or passed the backward path there.
   */
  private boolean isReached(int k) {
    return forwardSearch.getX(k) >= backwardSearch.getX(k);
  }

  /**
   * Compares the best forward and best backward diagonals by getDiagonalLength; a tie goes to the
   * backward side. Records a zero-width bounds at the chosen point and keeps the odd/even cost
   * convention of search.
   */
  private int extendAtDiagonal(BoundedRange tokenizer, int d, int delta) {
    int bestForward = findBestForward(d, delta);
    int bestBackward = findBestBackward(d, delta);

    if (forwardSearch.getDiagonalLength(bestForward) > backwardSearch.getDiagonalLength(bestBackward)) {
      int x = forwardSearch.getX(bestForward);
      int y = forwardSearch.getY(bestForward);

      result.setBounds(x, y, x, y);
      return 2 * d - 1;
    } else {
      int x = backwardSearch.getX(bestBackward);
      int y = backwardSearch.getY(bestBackward);

      // A negative coordinate in the backward table is filled via fillBoundary over the shifted
      // diagonals -d+delta to d+delta before it is read again.
      if (x < 0 || y < 0) {
        backwardSearch.fillBoundary(tokenizer, -d + delta, d + delta);
        x = backwardSearch.getX(bestBackward);
        y = backwardSearch.getY(bestBackward);
      }

      result.setBounds(x, y, x, y);
      return 2 * d;
    }
  }

  private int findBestForward(int d, int delta) {
    // Starts at diagonal 0 with length 0, so 0 is returned when no diagonal has a positive length;
    // the strict > keeps the first longest diagonal in scan order.
    int bestK = 0;
    int length = 0;

    for (int k = (delta >= 0 ? d : -d);
         delta >= 0 ? k >= -d : k <= d;
         k += delta >= 0 ? -2 : 2) {
      int newLength;
      if ((newLength = forwardSearch.getDiagonalLength(k)) > length) {
        bestK = k;
        length = newLength;
      }
    }

    return bestK;
  }

  private int findBestBackward(int d, int delta) {
    // Same scan as findBestForward but over delta-shifted diagonals, defaulting to delta.
    int bestK = delta;
    int length = 0;

    for (int k = (delta >= 0 ? -d : d);
         delta >= 0 ? k <= d : k >= -d;
         k += delta >= 0 ? 2 : -2) {
      int k2 = k + delta;

      int newLength;
      if ((newLength = backwardSearch.getDiagonalLength(k2)) > length) {
        bestK = k2;
        length = newLength;
      }
    }

    return bestK;
  }

  /**
   * Spans from the point on diagonal k to the search's position/shift pair, taking min and max per
   * axis so the order of the two points does not matter.
   */
  public static final void recordSegment(Bounds result, LineAligner search, int k) {
    result.setBounds(
      Math.min(search.getX(k), search.position), Math.min(search.getY(k), search.shift),
      Math.max(search.getX(k), search.position), Math.max(search.getY(k), search.shift)
    );
  }

  private static boolean inForwardBand(final int delta, final int k, final int d) {
    if (k >= delta - (d - 1) && k <= delta + (d - 1)) {
      return true;
    }

    return false;
  }

  private static boolean inBackwardBand(final int delta, final int k, final int d) {
    if (k + delta >= -d && k + delta <= d) {
      return true;
    }

    return false;
  }
}
