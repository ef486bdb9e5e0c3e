/*
 * Iterates the map's keys, returning each node's key with null restored.
 */
package talvatra;

public final class KeyIterator extends HashIterator {

  KeyIterator(IdentityHashMap map) {
    super(map);
  }

  public final Object next() {
    return nextNode().getKey();
  }
}
