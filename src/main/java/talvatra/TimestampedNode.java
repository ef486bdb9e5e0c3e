/*
 * An immutable pairing of a RepositoryUrl with a long timestamp.
 */
package talvatra;

public final class TimestampedNode {

  public final RepositoryUrl node;
  public final long timestamp;

  public TimestampedNode(final RepositoryUrl node, final long timestamp) {
    this.node = node;
    this.timestamp = timestamp;
  }
}
