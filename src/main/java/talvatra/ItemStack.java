/*
 * Last-in-first-out stack of KeyedTypedEntry objects held in an ArrayList, with the top at index
 * 0.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of entries, the most recently pushed one first.
 */
public final class ItemStack {
  private final List items;

  public ItemStack() {
    items = new ArrayList();
  }

  public final void push(KeyedTypedEntry item) {
    // Inserting at index 0 shifts every existing entry, so a push costs time linear in the stack
    // size.
    items.add(0, item);
  }

  public final KeyedTypedEntry peek() {
    if (items.isEmpty()) {
      return null;
    }
    return (KeyedTypedEntry)items.get(0);
  }

  /**
   * Unlike peek, this throws IndexOutOfBoundsException on an empty stack.
   */
  public final KeyedTypedEntry pop() {
    return (KeyedTypedEntry)items.remove(0);
  }

}
