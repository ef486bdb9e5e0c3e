/*
 * Holds one map entry: its spread hash, masked key, value and the next node in its bucket chain.
 * Hash and key are final, while value and next change through the static helpers the map uses.
 * getKey hands back null for the null-key sentinel.
 */
package talvatra;

import java.util.Map;

public final class Node implements Map.Entry {
  private final int hash;
  private final Object key;
  public Object value;
  private Node next;

  Node(int hash, Object key, Object value, Node next) {
    this.hash = hash;
    this.key = key;
    this.value = value;
    this.next = next;
  }

  public final Object getKey() {
    return IdentityHashMap.unmaskNull(key);
  }

  public final Object getValue() {
    return value;
  }

  public final Object setValue(Object newValue) {
    Object oldValue = value;
    value = newValue;
    return oldValue;
  }

  public final String toString() {
    return (new StringBuffer()).append(getKey()).append("=").append(value).toString();
  }

  public static final Node getNext(Node node) {
    return node.next;
  }

  public static final int getHash(Node node) {
    return node.hash;
  }

  public static final Object getKeyRef(Node node) {
    return node.key;
  }

  public static final Object getValue2(Node node) {
    return node.value;
  }

  public static final Object setValue2(Node node, Object newValue) {
    // Returns the new value, not the old one as setValue does.
    return node.value = newValue;
  }

  public static final Node setNext(Node node, Node newNext) {
    // Returns the new next node.
    return node.next = newNext;
  }
}
