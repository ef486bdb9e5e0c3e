package talvatra;

/**
 * This comparator compares two files by their last revision author name.
 */
public final class ColumnComparator extends AbstractLabelProvider {

    /**
     * Creates a new <code>ColumnComparator</code> instance.
     */
    public ColumnComparator() {
        super(ColumnTitles.getLastChangedAuthorTitle());
    }

    /**
     * {@inheritDoc}
     */
    public final int compare(Object key, Object right, boolean flag) {
        WorkingCopyNode node1 = (WorkingCopyNode) key;
        WorkingCopyNode node2 = (WorkingCopyNode) right;

        // Null authors sort last. The flag is passed on to set the direction.
        return Comparators.compareIntDirectional(Comparators.compareNullsLast(node1.author, node2.author), flag);
    }

    /**
     * {@inheritDoc}
     */
    public final String formatValue(Object o) {
        WorkingCopyNode node;
        // Null when the author is unknown.
        return (node = (WorkingCopyNode) o).author;
    }
}
