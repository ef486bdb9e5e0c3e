package talvatra;

/**
 * Marker interface that adds nothing to BoundedRange.
 */
public interface IndexedSequence extends BoundedRange {
}
