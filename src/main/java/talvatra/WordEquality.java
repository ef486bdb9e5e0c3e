/*
 * Judges two lines similar by diffing their word lists and summing, for each side, the share of
 * its words in the ranges the diff reports.
 */
package talvatra;

/**
 * Two lines are alike when on average at least 80% of their words match, as in
 * TextSimilarityChecker for characters.
 */
public final class WordEquality implements LineEquality, BoundsListener {
  private final CharClassifier words;
  private final DiffLines differ = new DiffLines();
  private int matchedA;
  private int matchedB;

  public WordEquality(CharClassifier words) {
    this.words = words;
  }

  public final void setBounds(int startA, int endA, int startB, int endB) {
    // Ranges are inclusive, hence the +1.
    matchedA += endA - startA + 1;
    matchedB += endB - startB + 1;
  }

  public final boolean isSimilar(String first, String second, ThrowingTask task) throws DiffException {
    String[] wordsA = words.find(first).names;
    String[] wordsB = words.find(second).names;
    differ.setData(wordsA, wordsB, task);
    matchedA = 0;
    matchedB = 0;
    new LcsDiff(differ, this, Integer.MAX_VALUE).diff();
    if (wordsA.length == 0 && wordsB.length == 0) return true;
    double ratio = (double) matchedA / wordsA.length + (double) matchedB / wordsB.length;
    // The two shares must average at least 0.8. With 5 and 4 words and 4 matched on each side, 0.8
    // + 1.0 = 1.8, which passes.
    return ratio >= 1.6D;
  }
}
