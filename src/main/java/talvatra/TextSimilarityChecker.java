/*
 * Judges two strings similar by running an LcsDiff over them and adding up the inclusive spans
 * that it reports through setBounds. isSimilar resets both counters first, so each check counts
 * only its own spans.
 */
package talvatra;

public final class TextSimilarityChecker implements LineEquality, BoundsListener {
    private final StringPairMatcher differ = new StringPairMatcher();
    private int lengthA;
    private int lengthB;

    public final void setBounds(int startA, int endA, int startB, int endB) {
        this.lengthA += endA - startA + 1;
        this.lengthB += endB - startB + 1;
    }

    public final boolean isSimilar(String first, String second, ThrowingTask options) throws DiffException {
        this.differ.init(first, second, options);
        this.lengthA = 0;
        this.lengthB = 0;
        LcsDiff diff = new LcsDiff(this.differ, this, 2147483647);
        diff.diff();
        // Adds the share of each string covered by spans. Example: 90% of first plus 75% of second
        // gives 1.65, which passes the 1.6 threshold.
        double ratio = (double)this.lengthA / (double)first.length() + (double)this.lengthB / (double)second.length();
        return ratio >= 1.6D;
    }
}
