package talvatra;

/**
 * A comparator for searching in a Table with range rows. A row is compared
 * against the start and the size of rows.
 */
public final class RowRangeComparator implements RowComparator {
    private final int row;

    public RowRangeComparator(int rowToCompare) {
        row = rowToCompare;
    }

    // RowComparator implementation

    public final int compare(IndexedNode object) {
        // The range begins at the value from getEnd(). A row matches when start <= row < start +
        // size: with start 10 and size 3, rows 10 to 12 give 0, row 9 gives -1 and row 13 gives
        // +1.
        int start = ((IndexedNode) object).getEnd();
        int size = ((IndexedNode) object).getSize();

        if (row < start) {
            return -1;
        }
        else if (row >= start + size) {
            return +1;
        }

        return 0;
    }
}
