/*
 * Stack of ChildElementTracker objects with the top at index 0 of a list. push inserts at the
 * front and peek returns null when empty, while pop on an empty stack throws from the list.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class ItemStack2 {
  private final List items;

  public ItemStack2() {
    this.items = new ArrayList();
  }

  public final void push(ChildElementTracker jsonCollection) {
    this.items.add(0, jsonCollection);
  }

  public final ChildElementTracker peek() {
    if (this.items.isEmpty()) {
      return null;
    }

    return (ChildElementTracker) this.items.get(0);
  }

  public final ChildElementTracker pop() {
    return (ChildElementTracker) this.items.remove(0);
  }
}
