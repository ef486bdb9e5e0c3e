/*
 * Compares the settable key with a node's start, returning -1, 0 or 1; key 5 against start 8 gives
 * -1.
 */
package talvatra;

public final class IntKeyComparator implements RowComparator {
    public int key;

    public int compare(IndexedNode o) {
        final IndexedNode node = (IndexedNode) o;

        final int otherKey = node.getStart();
        if (key < otherKey) {
            return -1;
        } else if (key > otherKey) {
            return 1;
        } else {
            return 0;
        }
    }
}
