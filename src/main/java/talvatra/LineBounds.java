package talvatra;

/**
 * Tells whether a line starts or ends the group of lines it belongs to.
 */
public final class LineBounds {
  public static final boolean topIndex(TextLine line) {
    return line.textBlock.getLineStart(line.lineGroup) == line;
  }

  public static final boolean bottomIndex(TextLine line) {
    return line.textBlock.getLineEnd(line.lineGroup) == line;
  }
}
