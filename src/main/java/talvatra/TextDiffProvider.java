package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Computes the differences between two texts by comparing their words, and narrows
 * each differing region down to the characters which differ.
 */
public final class TextDiffProvider implements RepositoryLister {
    private final CharClassifier leftSource;
    private final CharClassifier rightSource;

    public TextDiffProvider(CharClassifier leftSource, CharClassifier rightSource) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
    }

    public final LineEquality getRoots() {
        return new WordEquality(leftSource);
    }

    /**
     * Calculates the differences between the texts <code>fileA</code> and <code>fileB</code>.
     * The returned List contains LineRange objects which define the character regions
     * which differ.
     *
     * @param fileA   the first text
     * @param fileB   the second text
     * @param options options for comparison
     *
     * @return for each region which differs this list contains a LineRange object,
     *         or an empty list if both texts are equal.
     *
     * @throws DiffException if the computation of the differences fails
     */
    public final List listEntries(String fileA, String fileB, ThrowingTask options) throws DiffException {
        // Equal texts give a shared immutable empty list.
        if (fileA.equals(fileB))
            return Collections.EMPTY_LIST;

        // Each word has a character offset in ids. The entry one past the last word of a region
        // marks where that region ends.
        final ArrayPair wordsA = rightSource.find(fileA);
        final ArrayPair wordsB = rightSource.find(fileB);

        final DiffLines matcher;
        (matcher = new DiffLines()).setData(wordsA.names, wordsB.names, options);

        final SelectionCollector collector;
        final List regions = (collector = new SelectionCollector(matcher, new IndexRange(matcher.getStart(), matcher.getEnd()))).collect();

        final DiffRangeAligner aligner;
        (aligner = new DiffRangeAligner(matcher, matcher)).alignRanges(regions);

        final List result = new ArrayList(regions.size());

        for (final Iterator it = regions.iterator(); it.hasNext();) {
            final LineRange region = (LineRange) it.next();

            // Word range to character range. Example: word offsets 0, 4, 9 and region words 1..1
            // give characters 4..8.
            int start1 = wordsA.ids[region.startA];
            int end1 = wordsA.ids[region.endA + 1] - 1;
            int start2 = wordsB.ids[region.startB];
            int end2 = wordsB.ids[region.endB + 1] - 1;

            // Skip equal characters at the beginning and the end of the region.
            while (start1 <= end1 && start2 <= end2 && fileA.charAt(start1) == fileB.charAt(start2)) {
                start1++;
                start2++;
            }
            while (start1 <= end1 && start2 <= end2 && fileA.charAt(end1) == fileB.charAt(end2)) {
                end1--;
                end2--;
            }

            result.add(new LineRange(start1, end1, start2, end2));
        }

        return result;
    }
}
