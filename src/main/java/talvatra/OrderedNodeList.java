/*
 * Keeps IndexedItems in insertion order and answers first, previous and next neighbours. Neighbour
 * lookups use a map from item to position that is built lazily and dropped by add and clear, so a
 * run of adds costs one rebuild at the next lookup. clear also detaches every item before emptying
 * the list.
 */
package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderedNodeList {
    private final List items = new ArrayList();
    private final Set itemSet = new HashSet();

    private Map indexMap;

    public final int add(IndexedItem itemTextRangeNode) {
        Preconditions.check(!itemSet.contains(itemTextRangeNode));

        // Dropped so the next lookup rebuilds positions including this item.
        indexMap = null;

        items.add(itemTextRangeNode);
        // Returns the new item's position, e.g. 2 for the third item added.
        return items.size() - 1;
    }

    public final IndexedItem first() {
        if (!items.isEmpty()) {
            return (IndexedItem) items.get(0);
        }
        else {
            return null;
        }
    }

    public final IndexedItem previous(IndexedItem o) {
        int index = indexOf(o);
        Preconditions.check(index >= 0);

        // The first item has no predecessor, and the last none after it, so both ends give null.
        if (index == 0) {
            return null;
        }
        else {
            return (IndexedItem) items.get(index - 1);
        }
    }

    public final IndexedItem next(IndexedItem o) {
        final int index = indexOf(o);
        Preconditions.check(index >= 0);

        if (index == items.size() - 1) {
            return null;
        }
        else {
            return (IndexedItem) items.get(index + 1);
        }
    }

    public final void clear() {
        final Iterator it = items.iterator();
        while (it.hasNext()) {
            final IndexedItem node = (IndexedItem) it.next();
            // Each item is detached before the list forgets it.
            node.detach();
        }

        items.clear();
        itemSet.clear();

        indexMap = null;
    }

    private int indexOf(IndexedItem o) {
        if (indexMap == null) {
            rebuildIndex();
        }

        final Integer integer = (Integer) indexMap.get(o);

        // An item not in the list fails this check, so previous and next require a member.
        Preconditions.checkNotNull(integer);
        return integer.intValue();
    }

    private void rebuildIndex() {
        indexMap = new HashMap(items.size());

        for (int i = 0; i < items.size(); i++) {
            indexMap.put(items.get(i), new Integer(i));
        }
    }
}
