/*
 * Orders rows by comparing a fixed Prioritized's priority with the priority of the row's children,
 * using Comparators.compareLongs.
 */
package talvatra;

public final class PriorityComparator implements RowComparator {
    private final Prioritized index;

    public PriorityComparator(Prioritized index) {
        this.index = index;
    }

    public final int compare(IndexedNode row) {
        IndexedNode node = (IndexedNode)row;
        return Comparators.compareLongs(this.index.getPriority(), node.getChildren().getPriority());
    }
}
