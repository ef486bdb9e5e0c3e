package talvatra;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * List that tells its listener after each add, remove or clear. Changes are made under the lock,
 * which readers may take too.
 */
public final class ItemList extends ArrayList {
  public final ReentrantLock lock = new ReentrantLock();
  private final ItemListListener listener;

  public ItemList(ItemListListener listener) {
    this.listener = listener;
  }

  public final boolean add(Object item) {
    lock.lock();
    try {
      super.add(item);
    } finally {
      lock.unlock();
    }
    listener.reset(this);
    return true;
  }

  public final boolean remove(Object item) {
    boolean removed;
    lock.lock();
    try {
      removed = super.remove(item);
    } finally {
      lock.unlock();
    }
    listener.reset(this);
    return removed;
  }

  public final void clear() {
    lock.lock();
    try {
      super.clear();
    } finally {
      lock.unlock();
    }
    listener.reset(this);
  }
}
