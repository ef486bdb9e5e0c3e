/*
 * An immutable snapshot of selected tree entries together with the set of their distinct statuses,
 * checked by actions to decide whether they apply. Every predicate first calls isAcceptable, so
 * when allowRoot is false only one non-root item can pass.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ItemSelection {
    public static final ItemSelection EMPTY = new ItemSelection(Collections.EMPTY_LIST);

    public final List items;
    private final Set itemSet;

    public ItemSelection(List _items) {
        // A copy, so later changes to the caller's list do not affect items; itemSet is built from
        // the same input.
        items = Collections.unmodifiableList(new ArrayList(_items));
        itemSet = collectItems(_items);
    }

    /**
     * Null for an empty selection or for more than one item.
     */
    public final EntryHolder getSingle() {
        return items.size() == 1 ? (EntryHolder) items.iterator().next() : null;
    }

    public final boolean isSingle(boolean allowRoot) {
        return isAcceptable(allowRoot) && items.size() == 1;
    }

    public final boolean isOnlyItem(NodeStatus status, boolean allowRoot) {
        // With exactly one item, itemSet holds that item's status alone, so this is true when it
        // equals status.
        return isAcceptable(allowRoot) && items.size() == 1
                && Collections.singleton(status).containsAll(itemSet);
    }

    public final boolean isAllInactive(boolean allowRoot) {
        // An empty selection never counts, even when allowRoot is true.
        if (!isAcceptable(allowRoot) || items.size() == 0) {
            return false;
        }
        for (NodeStatus nodeStatus : (Set<NodeStatus>) itemSet) {
            if (!nodeStatus.visible) {
                return false;
            }
        }
        return true;
    }

    public final boolean isWithin(Set statuses, boolean allowRoot) {
        return isAcceptable(allowRoot) && items.size() == 1
                && statuses.containsAll(itemSet);
    }

    private static Set collectItems(List items) {
        Set statusSet = new HashSet();
        for (EntryHolder entryHolder : (List<EntryHolder>) items) {
            statusSet.add(entryHolder.status);
        }
        return statusSet;
    }

    private boolean isAcceptable(boolean allowRoot) {
        // With allowRoot true anything passes, including an empty list; with it false, two items,
        // or one root item, fail.
        return allowRoot || (items.size() == 1 && !((EntryHolder) items.get(0)).path.isRoot());
    }
}
