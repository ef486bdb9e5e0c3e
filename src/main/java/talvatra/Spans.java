package talvatra;

/**
 * Sizes of ranges of lines.
 */
public final class Spans {

  /**
   * The number of characters of the range's lines, line breaks included.
   */
  public static int lengthOf(PairProvider range) {
    return range.getSecondary().getEndOffset() - range.getPrimary().getStartOffset();
  }
}
