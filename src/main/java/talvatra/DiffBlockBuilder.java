/*
 * Computes the matching line blocks between two sides of a comparison. It takes a RowSource from
 * the ColumnSource, collects matching blocks with a DiffLineMatcher and aligns them with a
 * DiffRangeAligner. It then refines them through BlockRefiner and copies each block's four bounds
 * into a GridRange.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class DiffBlockBuilder {

  private static final Log logger = LogFactory.getLog("q.compare.sequence");

  private final ColumnSource sequenceBuilder;
  private final boolean refine;
  private final ThrowingTask options;

  public DiffBlockBuilder(ColumnSource sequenceBuilder, boolean refine, ThrowingTask options) {
    this.sequenceBuilder = sequenceBuilder;
    this.refine = refine;
    this.options = options;
  }

  public final List<GridRange> computeMatchingBlocks() throws DiffException {
    logger.trace("Starting building blocks");

    RowSource sequence = sequenceBuilder.getCell(options);
    DiffLineMatcher matcher = new DiffLineMatcher(sequence, new FirstRowFilter(true), options);
    // d0 is the combined line count raised to 0.4, but never below 256. Since 1,048,576 to the 0.4
    // is 256, any smaller total gives 256, while 10,000,000 lines give about 630.
    int d0 = Math.max(256, (int) Math.pow(sequence.getLeftCount()+sequence.getRightCount(), 0.4));
    List<LineRange> matchingBlocks =
            new SelectionCollector(matcher, matcher, d0).collect();

    logger.trace("Blocks built");

    DiffRangeAligner rangeAligner = new DiffRangeAligner(sequence, sequence);
    rangeAligner.alignRanges(matchingBlocks);

    List<LineRange> refinedBlocks = BlockRefiner.refine(matchingBlocks, sequenceBuilder, rangeAligner);
    // When refine is false, a second BlockRefiner pass runs on the already refined blocks; when it
    // is true, the first pass stands.
    if (!refine) {
      refinedBlocks = BlockRefiner.refineFurther(refinedBlocks, sequenceBuilder);
    }

    logger.trace("Blocks refined");

    // Convert refined blocks into our diff blocks
    return toDiffBlocks(refinedBlocks);
  }

  // Private //////////////////////////////////////////////////

   private static List<GridRange> toDiffBlocks(final List<LineRange> blocks) {
    final List<GridRange> diffBlocks = new ArrayList<GridRange>();

    for (final LineRange match : blocks) {
      int s0 = match.startA;
      int s1 = match.endA;
      int t0 = match.startB;
      int t1 = match.endB;
      diffBlocks.add(new GridRange(s0, s1, t0, t1, false));
    }

    return diffBlocks;
  }

}
