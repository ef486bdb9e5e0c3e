/*
 * Gives subclasses one reentrant read/write lock to bracket store access, and keeps the store's
 * listeners in a list guarded by the object's own monitor, separate from that lock. Changes are
 * announced by copying the listener list under the monitor and then calling each listener outside
 * it, so a listener may add or remove listeners while being notified.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base of entry stores: a reentrant read/write lock around the store and its change listeners.
 * Upgradable sections take the write lock, so they may be entered from within a write section.
 */
public abstract class RecursiveLock implements EntryStore {
  public static final TreeNode2[] EMPTY_LISTENERS = new TreeNode2[0];

  public final String id;
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private final List listeners = new ArrayList();

  protected RecursiveLock(String id) {
    this.id = id;
  }

  protected final void acquireRead() {
    lock.readLock().lock();
  }

  protected final void releaseRead() {
    lock.readLock().unlock();
  }

  /**
   * A thread that holds only the read lock must not call this or acquireUpgradable:
   * ReentrantReadWriteLock cannot upgrade a read lock, so the call would wait forever.
   */
  protected final void acquireWrite() {
    lock.writeLock().lock();
  }

  protected final void releaseWrite() {
    lock.writeLock().unlock();
  }

  protected final void acquireUpgradable() {
    lock.writeLock().lock();
  }

  protected final void releaseUpgradable() {
    lock.writeLock().unlock();
  }

  public final synchronized void addListener(EntryStoreListener listener) {
    listeners.add(listener);
  }

  public final synchronized void removeListener(EntryStoreListener listener) {
    listeners.remove(listener);
  }

  /**
   * Calls handleAdded on each listener in the order they were registered.
   */
  protected final void fireAdded(EntryChange node) {
    for (Iterator iterator = listenerSnapshot().iterator(); iterator.hasNext();) {
      ((EntryStoreListener) iterator.next()).handleAdded(node);
    }
  }

  protected final void fireRemoved(EntryChange node) {
    for (Iterator iterator = listenerSnapshot().iterator(); iterator.hasNext();) {
      ((EntryStoreListener) iterator.next()).handleRemoved(node);
    }
  }

  private synchronized List listenerSnapshot() {
    return new ArrayList(listeners);
  }
}
