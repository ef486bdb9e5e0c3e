/*
 * Selection state shared with ResultListeners: a selected flag and a copied item list. Either
 * setter fires every listener, but only when the new value differs from the current one.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a list of selected items and notifies its listeners when it changes.
 */
public final class ItemSelectionModel {
    private final Collection listeners = new ArrayList();
    private final List items = new ArrayList(); // the selected items
    public boolean selected;

    /**
     * Null unless exactly one item is held; zero items and several items both give null.
     */
    public final Object getSingleItem() {
        if (this.items.size() == 1) {
            return this.items.get(0);
        } else {
            return null;
        }
    }

    /**
     * Read-only view that tracks later setItems calls.
     */
    public final List getItems() {
        return Collections.unmodifiableList(this.items);
    }

    public final void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        this.notifyListeners();
    }

    public final void setItems(List items) {
        if (Comparators.equalsNullSafe(this.items, items)) {
            return;
        }

        // Copies the elements, so later changes to the caller's list leave this model unchanged.
        this.items.clear();
        this.items.addAll(items);
        this.notifyListeners();
    }

    public final void addListener(ResultListener listener) {
        Preconditions.checkNotNull(listener);
        this.listeners.add(listener);
    }

    /**
     * Calls listeners in registration order, passing this model for them to read.
     */
    private void notifyListeners() {
        for (final Iterator it = this.listeners.iterator(); it.hasNext(); ) {
            final ResultListener de = (ResultListener) it.next();
            final ResultListener de1 = de;
            de1.handle(this);
        }
    }
}
