/*
 * Keeps TreeNode2 entries in a TransactionStore that is opened at construction, and guards store
 * access with the base class's read, write and upgradable locks. Added entries are queued in
 * pendingItems and written out at once by flushPending, while removeEntries and copyListeners
 * rewrite or clear the store. Each write stamps the lastmodified property with the current time,
 * which getVersion reads back.
 */
package talvatra;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public final class ItemCache extends RecursiveLock {

  private Collection pendingItems;
  private TransactionStore store;
  private TableLayoutSettings owner;

  public ItemCache(String id, TransactionStore store, TableLayoutSettings owner) {
    super(id);
    this.store = store;
    this.owner = owner;

    this.store.open();
  }

  public TreeNode2[] getEntries(long start, long length) {
    // A start at or beyond length returns EMPTY_LISTENERS without locking or reading the store;
    // for example, start 5 with length 5 reads nothing.
    if (start >= length) {
      return EMPTY_LISTENERS;
    }

    acquireRead();
    try {
      return store.readTransactions(start, length);
    }
    finally {
      releaseRead();
    }
  }

  public void addEntries(TreeNode2[] items) {
    if (items == null || items.length == 0) {
      return;
    }

    acquireWrite();
    try {
      // The queue is created lazily and set back to null after each flush, so it is non-null only
      // between addAll and the flush.
      if (pendingItems == null) {
        pendingItems = new LinkedList();
      }

      pendingItems.addAll(Arrays.asList(items));
      // The flush takes the upgradable lock while the write lock is still held.
      flushPending();

      fireRemoved(new EntryChange(this, items));
    }
    finally {
      releaseWrite();
    }
  }

  public void removeEntries(TreeNode2[] items) {
    if (items == null) {
      // A null array is replaced by EMPTY_LISTENERS before anything is written.
      items = EMPTY_LISTENERS;
    }

    acquireUpgradable();
    try {
      // The data file is deleted before the items are written.
      store.getDataFile().delete();
      store.writeTransactions(Arrays.asList(items));
      setLastModified(System.currentTimeMillis());

      fireAdded(new EntryChange(this, items));
    }
    finally {
      releaseUpgradable();
    }
  }

  public void copyListeners() {
    acquireUpgradable();
    try {
      store.clear();
      setLastModified(System.currentTimeMillis());
    }
    finally {
      releaseUpgradable();
    }
  }

  private void flushPending() {
    if (pendingItems == null) {
      return;
    }

    acquireUpgradable();
    try {
      store.writeTransactions(pendingItems);
      // The queue is cleared only after writeTransactions returns, so if the write throws, the
      // items stay queued.
      pendingItems = null;
      setLastModified(System.currentTimeMillis());
    }
    finally {
      releaseUpgradable();
    }
  }

  public TableLayoutSettings getRepository() {
    return owner;
  }

  public long getVersion() {
    // A store without the property reports version 0; a non-numeric value makes parseLong throw
    // NumberFormatException.
    return Long.parseLong(store.getProperty("lastmodified", "0"));
  }

  public String getProperty(String name) {
    return store.getProperty(name, null);
  }

  public void setProperty(String name, String value) {
    store.setProperty(name, value);
  }

  public Iterator entryIterator() {
    return store.propertyNames();
  }

  private void setLastModified(long time) {
    store.setProperty("lastmodified", Long.toString(time));
  }
}
