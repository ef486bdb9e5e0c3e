/*
 * Compares two strings and returns their differing regions: a matcher prepares both inputs, a
 * collector gathers regions over the matcher's whole range, and an aligner adjusts those regions
 * in place before the same list is returned.
 */
package talvatra;

import java.util.List;

/**
 * Computes the differing regions of two strings.
 */
public final class StringDiffEngine implements RepositoryLister {
    public final LineEquality getRoots() {
        // A new checker on every call; no instance is shared.
        return new TextSimilarityChecker();
    }

    public final List listEntries(String labelA, String labelB, ThrowingTask options) throws DiffException {
        final StringPairMatcher matcher = new StringPairMatcher();
        matcher.init(labelA, labelB, options);

        final SelectionCollector collector;
        final List regions = (collector = new SelectionCollector(matcher, new IndexRange(matcher.getStart(), matcher.getEnd()))).collect();

        final DiffRangeAligner aligner;
        (aligner = new DiffRangeAligner(matcher, matcher)).alignRanges(regions);

        return regions;
    }
}
