/*
 * Table model base that sorts rows column by column. compareRows fetches the two cell values and
 * passes them to compareValues, which settles identical values and null presence before it calls
 * the column's comparator and applies the sort direction.
 */
package talvatra;

import java.util.Comparator;

public abstract class ComparableTableModel
    extends ColumnTableModel
{
    // Constants -----------------------------------------------------------------------------------

    private static final Comparator defaultComparator = new ObjectComparator();

    // Public --------------------------------------------------------------------------------------

    public final Comparator getColumnComparator(int column)
    {
        return defaultComparator;
    }

    public int compareRows(int rowIndex1, int rowIndex2, int columnIndex, boolean ascending)
    {
        Comparator comparator = getColumnComparator(columnIndex);

        if (comparator == null) {
            comparator = defaultComparator;
        }

        return compareValues(getValueAt(rowIndex1, columnIndex), getValueAt(rowIndex2,
            columnIndex), comparator, ascending);
    }

    // Public static -------------------------------------------------------------------------------

    public static final int compareValues(
        Object value1, Object value2,
        Comparator comparator, boolean ascending)
    {
        // Nothing to compare if the objects are identical.

        if (value1 == value2) {
            return 0;
        }

        // Compare the presence of null values first.

        int comparison;

        // The comparator is reached only when compareNullPresence returns zero; identical
        // references, including two nulls, have already returned 0 above.
        if ((comparison = Comparators.compareNullPresence(value1, value2)) != 0) {
            return comparison;
        }

        // Use the comparator.

        int unsignedComparison = comparator.compare(value1, value2);

        // The raw comparator result and the ascending flag go to compareIntDirectional, which
        // gives the final sign for the chosen direction.
        return Comparators.compareIntDirectional(unsignedComparison, ascending);
    }
}
