/*
 * Merges two lines by keeping the first line's group and ignoring the other line.
 */
package talvatra;

public final class FirstLineGroupMerger implements ResultMerger
{
  public final Prioritized merge(TextLine line, TextLine other) {
    return line.lineGroup;
  }
}
