package talvatra;

/**
 * Receives the node that a removal took out of an OrderedTree.
 */
public final class ResultHolder {
  public IndexedNode result;
}
