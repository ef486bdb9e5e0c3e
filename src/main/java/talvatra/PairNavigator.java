package talvatra;

/**
 * Steps from the range of a block in an editor document to the range of the block just above or
 * below it.
 */
public final class PairNavigator {

  /**
   * Null when the range starts the document.
   */
  public static PairProvider previous(PairProvider range) {
    TextLine line = range.getPrimary();
    return rangeOf(line.textBlock.document, line.getStart() - 1);
  }

  /**
   * Null when the range ends the document.
   */
  public static PairProvider next(PairProvider range) {
    TextLine line = range.getSecondary();
    return rangeOf(line.textBlock.document, line.getStart() + 1);
  }

  private static PairProvider rangeOf(EditorDocument document, int index) {
    TextLine line = document.rootElement.getLine(index);
    return line != null ? TextRange.create(document, line.lineGroup) : null;
  }
}
