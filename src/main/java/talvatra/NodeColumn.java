/*
 * Table column that shows each row's conflictInfo status label and sorts by that status. Rows
 * without a status show no label and are ordered nulls-last before the sort direction is applied.
 */
package talvatra;

public final class NodeColumn extends ColumnRenderer
{
    public NodeColumn()
    {
        super(ColumnTitles.getRemoteStateTitle());
    }


    public final int compare(Object a_o1, Object a_o2, boolean a_ascending)
    {
        ChangeStatus status1 = getNode(a_o1);
        ChangeStatus status2 = getNode(a_o2);
        int compareResult = Comparators.compareNullsLast(status1, status2);
        return Comparators.compareIntDirectional(compareResult, a_ascending);
    }


    public final String label(Object a_value)
    {
        ChangeStatus status = getNode(a_value);
        return (status != null)
                ? status.label
                : null;
    }


    private static ChangeStatus getNode(Object a_value)
    {
        // Every row value must be a WorkingCopyNode, or the cast throws ClassCastException.
        WorkingCopyNode node = (WorkingCopyNode) a_value;
        return node.conflictInfo;
    }
}
