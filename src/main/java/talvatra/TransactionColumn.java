package talvatra;

/**
 * A table column that shows a working-copy node's file type name and sorts rows by that name.
 */
public final class TransactionColumn extends AbstractLabelProvider {
  public TransactionColumn() {
    super(ColumnTitles.getTypeTitle());
  }

  public final String formatValue(Object rowObject) {
    WorkingCopyNode workingFile;
    // Rows must be WorkingCopyNode, or the cast throws. Unimportant updates show nothing, and a
    // node with no status shows "???".
    if (!(workingFile = (WorkingCopyNode) rowObject).updateInfo.important)
      return null;
    else if (workingFile.nodeStatus == null)
      return "???";
    else {
      FileType type;
      if ((type = workingFile.nodeStatus.fileType) != null) {
        String typeName;
        typeName = type.name;
        return typeName;
      } else {
        return null;
      }
    }
  }

  public final int compare(Object pSource1, Object pSource2, boolean ascending) {
    WorkingCopyNode left = (WorkingCopyNode) pSource1;
    WorkingCopyNode right = (WorkingCopyNode) pSource2;

    // A missing row or status counts as a missing type. A missing type compares greater when
    // ascending and smaller when descending, and two missing types are equal. Otherwise the names
    // are compared, with nulls last, and the result is flipped by direction.
    FileType changeType = left != null && left.nodeStatus != null ? left.nodeStatus.fileType : null;
    FileType right2 = right != null && right.nodeStatus != null ? right.nodeStatus.fileType : null;
    if (changeType == null && right2 == null)
      return 0;
    if (changeType == null)
      return ascending ? 1 : -1;
    if (right2 == null)
      return ascending ? -1 : 1;
    else
      return Comparators.compareIntDirectional(Comparators.compareNullsLast(changeType.name, right2.name), ascending);
  }
}
