/*
 * Tree node that also carries a long timestamp, which stays public and can be changed after
 * construction.
 */
package talvatra;

/**
 * Timestamped tree item.
 */
public class TimedEntry extends ModelNode {
    public long timestamp;

    public TimedEntry(RootNode root, ModelNode parent, Object[] value, String label, long stamp) {
        super(root, parent, value, label);
        this.timestamp = stamp;
    }
}
