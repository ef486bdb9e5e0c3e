/*
 * Walks a BoundedRange with a BandedPathFinder and reports matched diagonal runs to a
 * BoundsListener. diff wraps the source in one ClippedGrid that diffRange narrows in place. Each
 * search finds a run in the current window; the part before the run is diffed, the run is emitted,
 * then the part after it is diffed. emitMatch turns window-relative positions into absolute bounds
 * before calling the sink.
 */
package talvatra;

public final class LcsDiff {
  private final BoundedRange source;
  private final BoundsListener sink;
  private final BandedPathFinder table;

  public LcsDiff(BoundedRange sourceToDiff, BoundsListener newSink, int DPArraySize) {
    Assertions.check(DPArraySize >= 2);
    source = sourceToDiff;
    sink = newSink;
    table = new BandedPathFinder(source.getStart(), source.getEnd(), DPArraySize);
  }

  public final void diff() throws DiffException {
    ClippedGrid area = new ClippedGrid(source);
    diffRange(area);
  }

  private void diffRange(ClippedGrid range) throws DiffException {
    int rangeStart = range.getStart();
    int rangeEnd = range.getEnd();
    // getStart and getEnd act here as the window's extents on the two axes; if either is below 1,
    // nothing is emitted.
    if (rangeStart < 1 || rangeEnd < 1)
      return;

    int fragmentCount;
    // A non-positive count means the whole window forms one run from 1 to each extent. emitMatch
    // asserts that both extents are equal.
    if ((fragmentCount = table.search(range)) <= 0) {
      emitMatch(range, 1, rangeStart, 1, rangeEnd);
      return;
    }
    int xStart = table.result.left;
    int yStart = table.result.top;
    int xEnd = table.result.right;
    int yEnd = table.result.bottom;

    // One fragment needs extents that differ by one. The prefix run leaves out position yStart, or
    // xStart in the mirror case, before the run after it is emitted. Any other difference fails
    // the assertion.
    if (fragmentCount == 1) {
      if (rangeEnd == rangeStart + 1) {
        emitMatch(range, 1, xStart, 1, yStart - 1);

        emitMatch(range, xStart + 1, xEnd, yStart + 1, yEnd);
      } else if (rangeStart == rangeEnd + 1) {
        emitMatch(range, 1, xStart - 1, 1, yStart);

        emitMatch(range, xStart + 1, xEnd, yStart + 1, yEnd);
      } else {
        Assertions.check(false);
      }
      return;
    }

    // The bounds are saved because both recursive calls narrow this same grid. The finally block
    // restores them even when a DiffException escapes.
    int originalLeft = range.left;
    int originalTop = range.top;
    int originalRight = range.right;
    int originalBottom = range.bottom;
    try {
      int s1Start, s2Start;
      s1Start = originalLeft;
      s2Start = originalTop;

      // The prefix window starts at the current corner. For example, left 10 and xStart 4 give 10
      // to 13.
      range.setBounds(s1Start, s1Start + xStart - 1, s2Start, s2Start + yStart - 1);
      diffRange(range);

      range.setBounds(originalLeft, originalRight, originalTop, originalBottom);
      emitMatch(range, xStart + 1, xEnd, yStart + 1, yEnd);

      // The suffix starts just past the run. For example, left 10 and xEnd 7 make the new left 17.
      range.setBounds(originalLeft + xEnd - 1 + 1, originalRight, originalTop + yEnd - 1 + 1, originalBottom);
      diffRange(range);
    } finally {
      range.setBounds(originalLeft, originalRight, originalTop, originalBottom);
    }
  }

  private void emitMatch(ClippedGrid range, int sourceStart, int sourceEnd, int newStart, int newEnd) throws DiffException {
    // Both ranges must have equal length. An empty range, where start is greater than end, emits
    // nothing.
    Assertions.check(sourceEnd - sourceStart == newEnd - newStart);

    if (sourceStart > sourceEnd || newStart > newEnd)
      return;

    for (int l = 0; l < sourceEnd - sourceStart; l++) {
      Assertions.check(range.containsRange(sourceStart + l, newStart + l));
    }

    // Positions are 1-based within the window, and one more is subtracted for the sink. For
    // example, left 5 and sourceStart 2 give left2 6, and the sink receives 5.
    int left2 = range.left + sourceStart - 1;
    int right2 = range.left + sourceEnd - 1;
    int top2 = range.top + newStart - 1;
    int bottom2 = range.top + newEnd - 1;
    sink.setBounds(left2 - 1, right2 - 1, top2 - 1, bottom2 - 1);
  }
}
