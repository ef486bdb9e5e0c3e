/*
 * Implements Swing's mutable combo box model over an ArrayList of items plus a separately held
 * selected item. Registered ListDataListeners hear of each change: a selection change fires
 * contentsChanged, and additions and removals fire intervalAdded or intervalRemoved with the
 * affected index range. replaceElements swaps the contents around the selected item so that the
 * selection survives. Each dispatch works on a snapshot array of the listeners.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class ListComboBoxModel
  implements MutableComboBoxModel
{
  private final Collection listeners = new ArrayList();
  private final List items = new ArrayList();

  /**
   * Public, so writing it directly skips both the equality check and the contentsChanged event.
   */
  public Object selectedItem;

  public final void addListDataListener(ListDataListener listDataListener)
  {
    // Null listeners are rejected here; a null entry would fail during later dispatch.
    Preconditions.checkNotNull(listDataListener);

    this.listeners.add(listDataListener);
  }

  public final void removeListDataListener(ListDataListener listDataListener) {
    this.listeners.remove(listDataListener);
  }

  public final void setSelectedItem(Object anItem) {
    // Equal values, including two nulls, fire nothing.
    if (Comparators.equalsNullSafe(this.selectedItem, anItem)) {
      return;
    }
    this.selectedItem = anItem;

    // The indexes -1, -1 mark a selection change rather than a change to specific rows.
    fireContentsChanged(this, -1, -1);
  }

  public final Object getSelectedItem() {
    return this.selectedItem;
  }

  public final int getSize() {
    return this.items.size();
  }

  public final Object getElementAt(int index) {
    // An out-of-range index returns null instead of throwing.
    if ((index < 0) || (index >= this.items.size())) {
      return null;
    }

    return this.items.get(index);
  }

  public final void addElement(Object obj) {
    this.items.add(obj);

    fireIntervalAdded(this, this.items.size() - 1, this.items.size() - 1);

    // Only the first non-null item added to an empty model with no selection becomes selected.
    // Later calls to addElement leave the selection alone.
    if ((this.items.size() == 1) && (this.selectedItem == null) && (obj != null))
    {
      setSelectedItem(obj);
    }
  }

  public final void insertElementAt(Object obj, int index) {
    // No auto-selection here. An index outside 0..size makes ArrayList throw before any event
    // fires.
    this.items.add(index, obj);

    fireIntervalAdded(this, index, index);
  }

  public final void removeElementAt(int index) {
    // Compares by identity. The selection moves before the removal, while neighbour indexes are
    // still valid. In [a, b, c], removing a selected a at index 0 selects b, and removing a
    // selected c at index 2 also selects b. Removing the only item selects null.
    if (getElementAt(index) == this.selectedItem) {
      if (index == 0)
        setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
      else {
        setSelectedItem(getElementAt(index - 1));
      }

    }

    this.items.remove(index);

    fireIntervalRemoved(this, index, index);
  }

  public final void removeElement(Object obj) {
    int index;
    // Removes only the first equal item; an absent item is ignored.
    if ((index = this.items.indexOf(obj)) >= 0)
      removeElementAt(index);
  }

  public final void addElements(List list)
  {
    // Empty input fires no event.
    if (list.size() == 0)
      return;
    // The added range runs from the old size to the new last index: 2 existing items plus 3 new
    // give the interval 2..4.
    int i = this.items.size();

    this.items.addAll(list);

    int j = this.items.size() - 1;

    fireIntervalAdded(this, i, j);

    // Selects the model's first item, which is the first new item only when the model was empty.
    if ((this.selectedItem == null) && (j >= 0))
      setSelectedItem(this.items.get(0));
  }

  public final void clearElements()
  {
    if (this.items.size() == 0) {
      return;
    }
    int i = 0;
    int j = this.items.size() - 1;
    this.items.clear();
    // The selection is cleared directly, so no contentsChanged event is sent; listeners see only
    // the removal of 0..size-1.
    this.selectedItem = null;

    fireIntervalRemoved(this, i, j);
  }

  public final int indexOfSelectedItem()
  {
    int i = 0;

    // Uses equals rather than the identity test of removeElementAt and returns the first match, or
    // -1.
    for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) { Object item;
      if (Comparators.equalsNullSafe(item = iterator.next(), this.selectedItem)) {
        return i;
      }
      i++;
    }

    return -1;
  }

  /**
   * Keeps the selected item while the list around it is replaced. Example: [a, b, c] with b
   * selected, replaced by [x, b, y, z], gives [b], then [x, b], then [x, b, y, z]. The selection
   * stays b and no selection event fires. If the new list or the current list lacks the selected
   * item, the list is cleared and refilled, and the first item becomes selected.
   */
  public final void replaceElements(List list)
  {
    int i = this.items.indexOf(this.selectedItem);
    int j;
    // The part after the item is removed first, so i still points at the selected item when the
    // part before it is removed. Likewise the part before is inserted first, so the item sits at j
    // when the part after goes in.
    if ((i >= 0) && ((j = list.indexOf(this.selectedItem)) >= 0))
    {
      removeItemsAfter(i);
      removeItemsBefore(i);
      insertItemsBefore(j, list);
      insertItemsAfter(j, list);
      return;
    }

    // Clearing resets the selection, so addElements selects the first item of the new list.
    clearElements();
    addElements(list);
  }

  private void removeItemsBefore(int index)
  {
    if (index < 1)
      return;
    // Removes from the highest index down, so the remaining indexes stay valid during the loop.
    for (int i = index - 1; i >= 0; i--) {
      this.items.remove(i);
    }
    fireIntervalRemoved(this, 0, index - 1);
  }

  private void removeItemsAfter(int index)
  {
    // i is the last index; if the kept item is last, nothing follows it. Example: with size 5 and
    // index 2, items 4 and 3 are removed and 3..4 is reported.
    int i = this.items.size() - 1;

    if (index >= i)
      return;
    for (int j = i; j > index; j--) {
      this.items.remove(j);
    }
    fireIntervalRemoved(this, index + 1, i);
  }

  private void insertItemsBefore(int index, List list)
  {
    if (index < 1)
      return;
    // The kept item is at 0 here, so inserting list[0..index-1] at the front moves it to index.
    for (int i = 0; i < index; i++) {
      this.items.add(i, list.get(i));
    }
    fireIntervalAdded(this, 0, index - 1);
  }

  private void insertItemsAfter(int index, List list)
  {
    int i = list.size() - 1;

    if (index >= i)
      return;
    // The model holds list[0..index] at this point, so each add at j appends.
    for (int j = index + 1; j <= i; j++) {
      this.items.add(j, list.get(j));
    }
    fireIntervalAdded(this, index + 1, i);
  }

  private void fireContentsChanged(Object source, int index0, int index1)
  {
    ListDataListener[] listenerArray;
    if ((listenerArray = getListDataListeners()) == null) {
      return;
    }
    ListDataEvent event = new ListDataEvent(source, 0, index0, index1);

    for (int i = 0; i < listenerArray.length; i++) {
      ListDataListener listener = listenerArray[i];
      listener.contentsChanged(event);
    }
  }

  private void fireIntervalAdded(Object source, int index0, int index1)
  {
    // The reported range must be real: index0 at least 0 and not past index1.
    Preconditions.check(index0 >= 0);
    Preconditions.check(index0 <= index1);
    ListDataListener[] listenerArray;
    if ((listenerArray = getListDataListeners()) == null) {
      return;
    }
    ListDataEvent event = new ListDataEvent(source, 1, index0, index1);

    for (int i = 0; i < listenerArray.length; i++) {
      ListDataListener listener = listenerArray[i];
      listener.intervalAdded(event);
    }
  }

  private void fireIntervalRemoved(Object source, int index0, int index1)
  {
    ListDataListener[] listenerArray;
    if ((listenerArray = getListDataListeners()) == null) {
      return;
    }
    ListDataEvent event = new ListDataEvent(source, 2, index0, index1);

    for (int i = 0; i < listenerArray.length; i++) {
      ListDataListener listener = listenerArray[i];
      listener.intervalRemoved(event);
    }
  }

  /**
   * Returns null when nobody is listening, and each fire method treats that as nothing to do.
   * Because the array is a copy, listeners added or removed during dispatch do not affect the
   * running loop.
   */
  private ListDataListener[] getListDataListeners()
  {
    if (this.listeners.isEmpty()) {
      return null;
    }

    ListDataListener[] listenerArray = new ListDataListener[this.listeners.size()];

    this.listeners.toArray(listenerArray);

    return listenerArray;
  }
}
