package talvatra;

/**
 * Marker interface that adds nothing to LineSource.
 */
public interface IndexedSequence extends LineSource {
}
