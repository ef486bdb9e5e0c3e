package talvatra;

/**
 * Steps between the lines of a document.
 */
public final class TreeNavigator {

  /**
   * The line after this one, null for the last line.
   */
  public static final TextLine nextSibling(TextLine line) {
    return line.textBlock.getLine(line.getStart() + 1);
  }
}
