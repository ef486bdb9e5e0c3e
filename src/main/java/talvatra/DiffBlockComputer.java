package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes the diff blocks between two line sequences.
 */
public final class DiffBlockComputer implements DiffAlgorithm {

    /**
     * Used to compare lines.
     */
    private final LineEquality lines;

    /**
     * The settings for the comparison.
     */
    private final ThrowingTask options;

    /**
     * Creates a new <code>DiffBlockComputer</code> instance.
     *
     * @param lines   the comparators for the lines
     * @param options the settings for the comparison
     */
    public DiffBlockComputer(LineEquality lines, ThrowingTask options) {
        this.lines = lines;
        this.options = options;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isSmallInput(LineArray o) {
        // Small means at most 50 line pairs. For example, 7 × 7 = 49 is small and 8 × 7 = 56 is
        // not.
        if (o.lhsLineCount * o.rhsLineCount <= 50) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final List computeDiff(LineArray o) throws DiffException {
        LineSequence sequence = new LineSequence(o, this.lines, this.options);

        // The diff runs on the line pairs as they are; its regions are the lines without a similar partner.
        IndexRange table = new IndexRange(sequence.getStart(), sequence.getEnd());

        SelectionCollector collector = new SelectionCollector(sequence, table);

        List match = collector.collect();

        return buildBlocks(match, o.lhsLineCount, o.rhsLineCount);
    }

    /**
     * Build the diff blocks from the specified matching ranges.
     *
     * @param match   the matching line ranges
     * @param lengthA the length of the left input
     * @param lengthB the length of the right input
     * @return the diff blocks
     */
    private static List buildBlocks(List match, int lengthA, int lengthB) {
        // The match ranges must be ascending and non-overlapping, with inclusive ends. Changed and
        // unchanged blocks are emitted in text order.
        List blocks = new ArrayList(match.size());

        int start1 = 0;
        int start2 = 0;

        for (int i = 0; i < match.size(); i++) {
            LineRange block;
            int leftStart = (block = (LineRange) match.get(i)).startA;
            int rightStart = block.startB;
            int leftEnd = block.endA;
            int rightEnd = block.endB;

            // Was there any change?
            if (leftStart > start1 || rightStart > start2) {
                // There is a changed range before the match
                Preconditions.check(leftStart > start1 && rightStart > start2);
                // A changed block needs a gap on both sides. For example, with lengths 5 and 6 and
                // a match 1..2 / 2..3, the blocks are changed 0..0 / 0..1, the match, then changed
                // 3..4 / 4..5.
                blocks.add(new GridRange(start1, leftStart - 1, start2, rightStart - 1, true));
            }

            blocks.add(new GridRange(leftStart, leftEnd, rightStart, rightEnd, false));

            // Ends are inclusive, so the next unmatched line follows the match.
            start1 = leftEnd + 1;
            start2 = rightEnd + 1;
        }

        // Check if there are remaining elements at the end
        if (start1 < lengthA || start2 < lengthB) {
            // Trailing lines must remain on both sides; lines left on only one side fail this
            // check.
            Preconditions.check(start1 < lengthA && start2 < lengthB);
            blocks.add(new GridRange(start1, lengthA - 1, start2, lengthB - 1, true));
        }

        return blocks;
    }
}
