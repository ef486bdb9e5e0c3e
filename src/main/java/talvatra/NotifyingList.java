/*
 * Wraps an ArrayList and offers only size, indexed add, remove and clear. Each of these changes
 * the items first and then calls every listener's onHistoryChanged with this list.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list that tells its listeners after every change.
 */
public final class NotifyingList {
  private final List items = new ArrayList();
  /**
   * There is no way to remove a listener, and one added twice is called twice.
   */
  private final List listeners = new ArrayList();

  public final void addListener(NotifyingListListener listener) {
    listeners.add(listener);
  }

  public final int size() {
    return items.size();
  }

  public final void add(int index, Object item) {
    items.add(index, item);
    fireChanged();
  }

  public final Object remove(int index) {
    // An index out of range throws before fireChanged, so listeners hear nothing.
    Object item = items.remove(index);
    fireChanged();
    return item;
  }

  public final void clear() {
    items.clear();
    // Listeners are told even when the list was already empty.
    fireChanged();
  }

  private void fireChanged() {
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((NotifyingListListener)i.next()).onHistoryChanged(this);
    }
  }
}
