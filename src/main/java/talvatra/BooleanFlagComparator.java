/*
 * Provides a table column showing whether a working-copy node needs a lock, as "Yes", "No", or
 * "???" when the node has no status, and orders rows by that flag.
 */
package talvatra;

public final class BooleanFlagComparator extends AbstractLabelProvider {
    public BooleanFlagComparator() {
        super(ColumnTitles.getNeedsLockTitle());
    }

    /**
     * Null nodes and nodes without status count as not needing a lock. Equal flags give 0. With
     * ignoreCase false, flagged nodes sort first (-1); with ignoreCase true the order flips and
     * they sort last.
     */
    public final int compare(final Object obj1, final Object obj2, final boolean ignoreCase) {
        WorkingCopyNode node1 = (WorkingCopyNode) obj1;
        WorkingCopyNode node2 = (WorkingCopyNode) obj2;

        boolean conflicted1 = node1 != null && node1.nodeStatus != null && node1.nodeStatus.needsLock;
        boolean conflicted2 = node2 != null && node2.nodeStatus != null && node2.nodeStatus.needsLock;

        if (conflicted1) {
            if (conflicted2) {
                return 0;
            }
            else if (ignoreCase) {
                return 1;
            }
            else {
                return -1;
            }
        }
        else {
            if (conflicted2) {
                if (ignoreCase) {
                    return -1;
                }
                else {
                    return 1;
                }
            }
            else {
                return 0;
            }
        }
    }

    public final String formatValue(final Object row) {
        WorkingCopyNode treeNode = (WorkingCopyNode) row;
        String result;

        if (treeNode.nodeStatus == null) {
            result = "???";
        }
        else {
            result = treeNode.nodeStatus.needsLock ? "Yes" : "No";
        }

        return result;
    }

}
