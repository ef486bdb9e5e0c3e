/*
 * The overridden ArrayList mutators each report to updates.changed(). Outside an update this fires
 * one ChangeEvent to all listeners at once. Inside an update it only marks a change as pending, so
 * the outermost endUpdate fires at most one event however many changes were made.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A list that tells its listeners about every change. Changes made between updates.beginUpdate()
 * and the matching endUpdate() are told once, at the end.
 */
public final class ObservableList extends ArrayList {

  /**
   * Groups changes; updates may nest.
   */
  public final class Updates {
    /**
     * Counts the open beginUpdate calls; pending records that a change arrived while this was
     * above zero.
     */
    private int depth;
    private boolean pending;

    public final void beginUpdate() {
      depth++;
    }

    public final void endUpdate() {
      depth--;
      // For begin, begin, add, add, end, end: the first end leaves depth 1 and fires nothing, and
      // the second reaches 0 and fires once. An update with no change fires nothing.
      if (depth == 0 && pending) {
        pending = false;
        fireChanged();
      }
    }

    private void changed() {
      if (depth > 0) {
        pending = true;
      } else {
        fireChanged();
      }
    }
  }

  /**
   * Inner instance bound to this list, so its fireChanged reaches this list's listeners.
   */
  public final Updates updates = new Updates();

  private final List listeners = new ArrayList();

  public final void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }

  public final boolean add(Object o) {
    super.add(o);
    updates.changed();
    return true;
  }

  public final void add(int index, Object o) {
    super.add(index, o);
    updates.changed();
  }

  public final boolean addAll(Collection c) {
    // changed() runs even when nothing was added, so an empty collection still notifies.
    boolean changed = super.addAll(c);
    updates.changed();
    return changed;
  }

  public final Object remove(int index) {
    Object removed = super.remove(index);
    updates.changed();
    return removed;
  }

  public final boolean remove(Object o) {
    // Listeners are told even when o was absent and the list did not change.
    boolean changed = super.remove(o);
    updates.changed();
    return changed;
  }

  public final boolean removeAll(Collection c) {
    boolean changed = super.removeAll(c);
    updates.changed();
    return changed;
  }

  public final Object set(int index, Object o) {
    Object old = super.set(index, o);
    updates.changed();
    return old;
  }

  public final void clear() {
    // Clearing an already empty list still notifies.
    super.clear();
    updates.changed();
  }

  private void fireChanged() {
    ChangeEvent event = new ChangeEvent(this);
    // The listener list is copied first, so a listener may register another one during the
    // callback.
    for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
      ((ChangeListener) i.next()).stateChanged(event);
    }
  }
}
