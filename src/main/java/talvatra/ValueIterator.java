/*
 * Iterates the map's values, reading each node's value in bucket order.
 */
package talvatra;

public final class ValueIterator extends HashIterator {

  ValueIterator(IdentityHashMap map) {
    super(map);
  }

  public final Object next() {
    return Node.getValue2(nextNode());
  }
}
