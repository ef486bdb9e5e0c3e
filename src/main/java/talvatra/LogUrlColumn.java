/*
 * A log table column showing each revision's logged location as decoded text, without an icon.
 */
package talvatra;

import javax.swing.Icon;

public final class LogUrlColumn extends TextIconRenderer {

  public LogUrlColumn() {
    super(ColumnLabels.pathLabel());
  }

  public Icon getCellIcon(Object o) {
    return null;
  }

  /**
   * The location the logged item had at the entry's revision.
   */
  public String getText(Object a) {
    return ((LogRevision)a).fromRef.toDecodedString();
  }

  public int compare(Object a, Object b, boolean secondarySort) {
    // Sorts by plain string order of that shown text.
    return Comparators.compareIntDirectional(getText(a).compareTo(getText(b)), secondarySort);
  }
}
