/*
 * Provides a table column that shows and sorts by the executable flag in each WorkingCopyNode's
 * status.
 */
package talvatra;

public final class FlagColumn extends ColumnRenderer {

  public FlagColumn() {
    super(ColumnTitles.getExecutableTitle());
  }

  public final int compare(
    final Object item1, final Object item2, final boolean isAscending) {
    final WorkingCopyNode line1;
    final WorkingCopyNode line2;
    line1 = (WorkingCopyNode)item1;
    line2 = (WorkingCopyNode)item2;
    final boolean hasFlag1;
    // A null node or a null status counts as not flagged.
    hasFlag1 = 
      line1 != null
        && line1.nodeStatus != null && line1.nodeStatus.executable;
    final boolean hasFlag2;
    hasFlag2 = 
      line2 != null
        && line2.nodeStatus != null && line2.nodeStatus.executable;
    final int result;
    // In ascending order unflagged rows come before flagged ones: a flagged first row against an
    // unflagged second row gives 1. Descending order flips the sign, and equal flags give 0.
    if (hasFlag1) {
      if (hasFlag2) {
        result = 0;
      } else {
        if (isAscending) {
          result = 1;
        } else {
          result = -1;
        }
      }
    } else {
      if (hasFlag2) {
        if (isAscending) {
          result = -1;
        } else {
          result = 1;
        }
      } else {
        result = 0;
      }
    }
    return result;
  }

  public final String label(final Object item) {
    final WorkingCopyNode line;
    line = (WorkingCopyNode)item;
    // A row without a status shows ??? here, but compare sorts it together with the No rows.
    if (line.nodeStatus == null) {
      return "???";
    }
    final boolean value;
    value = line.nodeStatus.executable;
    if (value) {
      return "Yes";
    } else {
      return "No";
    }
  }
}
