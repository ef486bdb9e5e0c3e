/*
 * Labels each ItemBinding row with its 1-based place among its file's differences and sorts rows
 * by that place.
 */
package talvatra;

/**
 * Place of a difference among the file's differences, e.g. "2 of 5".
 */
public final class LineColumn extends AbstractLabelProvider {
  public LineColumn() {
    super("Difference");
  }

  public String formatValue(Object row) {
    ItemPosition info = ((ItemBinding) row).getInfo();
    // Index 1 with count 5 shows "2 of 5"; a row without a position shows empty text.
    return info != null ? (info.index + 1) + " of " + info.count : "";
  }

  public int compare(Object o1, Object o2, boolean ascending) {
    ItemPosition info1 = ((ItemBinding) o1).getInfo();
    ItemPosition info2 = ((ItemBinding) o2).getInfo();
    // Rows without an ItemPosition count as index -1; indexes 0 and 3 give a difference of -3,
    // passed on with the direction.
    return Comparators.compareIntDirectional((info1 != null ? info1.index : -1) - (info2 != null ? info2.index : -1), ascending);
  }
}
