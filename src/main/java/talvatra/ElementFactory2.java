package talvatra;

public final class ElementFactory2 implements ResultMerger
{
  /**
   * Ignores the second line and keeps the first line's group.
   */
  public final Prioritized merge(TextLine line, TextLine other) {
    return line.lineGroup;
  }
}
