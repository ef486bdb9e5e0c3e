/*
 * Implements a chained hash map whose key matching is decided by a pluggable EqualityTest,
 * identity or equals. Keys are masked so that null becomes a private sentinel, hashed with a bit
 * spreader, and placed in a power-of-two bucket array. New nodes go at the head of their chain,
 * and the table doubles when size passes threshold. keySet and values are lazy views that share
 * the map's nodes and mod count with HashIterator, which reaches the internals through the static
 * accessors. entrySet is not supported.
 */
package talvatra;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class IdentityHashMap implements Map {
  /**
   * Stored in place of null keys, so hashing never calls hashCode on null.
   */
  private static final Object NULL_KEY = new Object();
  private Node[] buckets;
  private int size;
  private int threshold;
  private final float loadFactor;
  private final EqualityTest policy;
  private volatile Set keySet;
  private volatile Collection values;
  /**
   * Bumped on each insert, remove and clear but not on value replacement; iterators compare it to
   * detect changes made behind them.
   */
  private volatile int modCount;

  public static final Map createIdentityMap() {
    return new IdentityHashMap(EqualityTest.IDENTITY);
  }

  public static final Map createDefaultMap() {
    return new IdentityHashMap(EqualityTest.EQUALS);
  }

  public IdentityHashMap() {
    this(EqualityTest.EQUALS);
  }

  public IdentityHashMap(EqualityTest policy) {
    Preconditions.checkNotNull(policy);
    this.policy = policy;
    this.loadFactor = 0.75F;
    // Starts with 16 buckets and a threshold of 12, that is 16 × 0.75; the length must stay a
    // power of two for indexFor's mask.
    this.threshold = 12;
    this.buckets = new Node[16];
  }

  public final Object put(Object key, Object value) {
    key = maskNull(key);
    int hash = hash(key);
    int index = indexFor(hash, buckets.length);
    for (Node entry = buckets[index]; entry != null; entry = Node.getNext(entry)) {
      // The stored hash is compared first, as a cheap filter before the equality policy runs.
      if (Node.getHash(entry) == hash && keysEqual(key, Node.getKeyRef(entry))) {
        // An existing key keeps its node; only the value is swapped, and modCount is left
        // unchanged.
        Object oldValue = Node.getValue2(entry);
        Node.setValue2(entry, value);
        return oldValue;
      }
    }
    modCount++;
    buckets[index] = new Node(hash, key, value, buckets[index]);
    size++;
    // Example: the 13th distinct key makes size 13 > 12, which doubles the table to 32 buckets
    // with threshold 24.
    if (size > threshold)
      resize(2 * buckets.length);
    return null;
  }

  public final void putAll(Map map) {
    int size = map.size();
    if (size == 0)
      return;
    // Large input is pre-sized once so the puts below do not resize step by step.
    if (size > threshold) {
      // Example: 100 entries give 100 / 0.75 + 1 ≈ 134, so the capacity doubles from 16 up to 256.
      int i = (int) (size / loadFactor + 1.0F);
      // Capped at 2^30, the largest power-of-two capacity the map allows.
      if (i > 1073741824)
        i = 1073741824;
      int j;
      for (j = buckets.length; j < i; j <<= 1)
        ;
      if (j > buckets.length)
        resize(j);
    }
    Map.Entry entry;
    for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); put(entry.getKey(), entry.getValue()))
      entry = (Map.Entry)iterator.next();
  }

  private void resize(int newCapacity) {
    Node[] oldTable = buckets;
    int oldCapacity = oldTable.length;
    // At 2^30 buckets the table stops growing, and threshold becomes Integer.MAX_VALUE so no
    // further resize is attempted.
    if (oldCapacity == 1073741824) {
      threshold = 2147483647;
      return;
    }
    Node[] newTable = new Node[newCapacity];
    transfer(buckets, newTable);
    buckets = newTable;
    threshold = (int) (newCapacity * loadFactor);
  }

  private static void transfer(Node[] src, Node[] dest) {
    int newCapacity = dest.length;
    nextBucket:
    for (int j = 0; j < src.length; j++) {
      // Each old chain is unlinked and its nodes are pushed one by one onto the heads of their new
      // buckets, which reverses their relative order.
      Node entry = src[j];
      if (entry == null)
        continue;
      src[j] = null;
      do {
        Node next = Node.getNext(entry);
        // Stored hashes are reused, so keys are not rehashed during the move.
        int i = indexFor(Node.getHash(entry), newCapacity);
        Node.setNext(entry, dest[i]);
        dest[i] = entry;
        entry = next;
        if (next == null)
          continue nextBucket;
      } while (true);
    }

  }

  public final Object remove(Object key) {
    Node entry = removeNode(key);
    return entry != null ? Node.getValue2(entry) : null;
  }

  private Node removeNode(Object key) {
    key = maskNull(key);
    int hash = hash(key);
    int i = indexFor(hash, buckets.length);
    Node prev = buckets[i];
    Node entry = prev;
    Node next;
    for (; entry != null; entry = next) {
      next = Node.getNext(entry);
      if (Node.getHash(entry) == hash && keysEqual(key, Node.getKeyRef(entry))) {
        modCount++;
        size--;
        // A match at the chain head is unlinked through the bucket slot, otherwise through the
        // previous node.
        if (prev == entry)
          buckets[i] = next;
        else
          Node.setNext(prev, next);
        return entry;
      }
      prev = entry;
    }

    // Reached only when the loop ran out, so this returns null for a missing key.
    return entry;
  }

  public final void clear() {
    modCount++;
    // Buckets are nulled in place; the table keeps its current capacity and threshold.
    for (int i = 0; i < buckets.length; i++)
      buckets[i] = null;

    size = 0;
  }

  public final int size() {
    return size;
  }

  public final boolean isEmpty() {
    return size == 0;
  }

  public final Object get(Object key) {
    Node entry = getNode(key);
    return entry != null ? Node.getValue2(entry) : null;
  }

  public final boolean containsKey(Object key) {
    return getNode(key) != null;
  }

  public final boolean containsValue(Object value) {
    // Values are matched by a null check or equals regardless of the key policy, scanning every
    // bucket.
    if (value == null) {
      for (int table = 0; table < buckets.length; table++) {
        for (Node e = buckets[table]; e != null; e = Node.getNext(e))
          if (Node.getValue2(e) == null)
            return true;

      }

    } else {
      for (int table = 0; table < buckets.length; table++) {
        for (Node e = buckets[table]; e != null; e = Node.getNext(e))
          if (value.equals(Node.getValue2(e)))
            return true;

      }

    }
    return false;
  }

  public final Set keySet() {
    // Views are created on first use and cached; they read the live map, so later changes show
    // through them.
    if (keySet == null)
      keySet = new KeySet(this);
    return keySet;
  }

  public final Set entrySet() {
    throw new UnsupportedOperationException();
  }

  public final Collection values() {
    if (values == null)
      values = new Values(this);
    return values;
  }

  public final String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    boolean first = true;
    for (Iterator iterator = entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry)iterator.next();
      Object key = entry.getKey();
      Object value = entry.getValue();
      if (!first)
        sb.append(", ");
      sb.append(key == this ? "(this Map)" : key).append("=");
      sb.append(value == this ? "(this Map)" : value);
      first = false;
    }

    sb.append("}");
    return sb.toString();
  }

  private Node getNode(Object key) {
    key = maskNull(key);
    int hash = hash(key);
    int i = indexFor(hash, buckets.length);
    for (Node e = buckets[i]; e != null; e = Node.getNext(e))
      if (Node.getHash(e) == hash && keysEqual(key, Node.getKeyRef(e)))
        return e;

    return null;
  }

  private boolean keysEqual(Object key1, Object key2) {
    return policy.matches(key1, key2);
  }

  // null keys are stored as a sentinel object
  private static Object maskNull(Object key) {
    return key == null ? NULL_KEY : key;
  }

  private static Object unmaskNull2(Object key) {
    return key != NULL_KEY ? key : null;
  }

  // spreads the key's hash bits to reduce collisions in the power-of-two table
  private static int hash(Object x) {
    int h = x.hashCode();
    // Mixes high bits into the low bits that indexFor keeps, so hash codes that differ only in
    // high bits still spread across buckets.
    h += ~(h << 9);
    h ^= h >>> 14;
    h += h << 4;
    h ^= h >>> 10;
    return h;
  }

  private static int indexFor(int h, int length) {
    // Since length is a power of two, the mask keeps the low bits: for length 16, hash 37 maps to
    // 37 & 15 = 5.
    return h & length - 1;
  }

  /**
   * Lets Node turn the sentinel back into null for callers.
   */
  public static final Object unmaskNull(Object key) {
    return unmaskNull2(key);
  }

  /**
   * These static accessors give HashIterator and the views access to the map's private state.
   */
  public static final int getModCount(IdentityHashMap map) {
    return map.modCount;
  }

  public static final Node[] getTable(IdentityHashMap map) {
    return map.buckets;
  }

  public static final int getSize(IdentityHashMap map) {
    return map.size;
  }

  public static final Node removeEntry(IdentityHashMap map, Object key) {
    return map.removeNode(key);
  }

}
