/*
 * Pairs a RefreshState with a mutable selected flag and shows the item's path as its text. equals
 * compares both the item and the flag, while hashCode uses only the item. As a result, toggling
 * selected does not change an object's hash.
 */
package talvatra;

public final class SelectableItem2 {

    public final RefreshState item;
    public boolean selected;

    public SelectableItem2(final RefreshState item, final boolean selected) {
        super();
        Preconditions.checkNotNull(item);
        this.item = item;
        this.selected = selected;
    }

    public String toString() {
        return item.path;
    }

    public boolean equals(final Object object) {
        SelectableItem2 item2 = (SelectableItem2)object;
        return (item.equals(item2.item) && selected == item2.selected);
    }

    public int hashCode() {
        return item.hashCode();
    }
}
