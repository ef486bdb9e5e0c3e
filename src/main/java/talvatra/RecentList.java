/*
 * List of strings with the most recent first. add removes an equal earlier entry, trims the list
 * and then inserts the item at the front. Items pass through TextUtils.emptyToNull before they are
 * stored, and getItems returns a copy with null entries removed. save and load both convert items
 * with SettingsOptions.ITEM_CONVERTER.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentList {

    private final List items = new ArrayList();

    public RecentList() {
        super();
    }

    public final List getItems() {
        // Callers get a copy, so changing the returned list never changes the stored items.
        List list = new ArrayList(items);
        for (Iterator i = list.iterator(); i.hasNext();) {
            final Object value = i.next();
            if (value == null) {
                i.remove();
            }
        }
        return list;
    }

    public final void add(final String item, int maxItems) {
        final String emptiedItem = TextUtils.emptyToNull(item);
        // Only the first equal entry is removed, which stops a re-added item from appearing twice.
        items.remove(emptiedItem);
        trim(maxItems);
        items.add(0, emptiedItem);
    }

    /**
     * Keeps the first count entries and drops the rest; for example, count 2 over [a, b, c] leaves
     * [a, b].
     */
    private void trim(int count) {
        final Iterator i = items.iterator();
        while (i.hasNext()) {
            i.next();
            count--;
            if (count < 0) {
                i.remove();
            }
        }
    }

    public final void save(final String key, final DataWriter store) throws AppException {
        store.putCollection(key, items, SettingsOptions.ITEM_CONVERTER);
    }

    public final void load(final String key, final PreferenceSource store) throws AppException {
        // The existing items list itself is passed to the store to fill.
        store.getCollection(key, items, SettingsOptions.ITEM_CONVERTER);
    }
}
