package talvatra;

/**
 * Two status entries with a distance, all fixed at construction.
 */
public final class WeightedPair {
    public final StatusEntry first;
    public final StatusEntry second;
    public final double distance;

    public WeightedPair(StatusEntry first, StatusEntry second, double distance) {
        this.first = first;
        this.second = second;
        this.distance = distance;
    }

    /**
     * The old and the new local path, as the Smart Move list shows them.
     */
    public String toString() {
        return first.getLocalPath() + " -> " + second.getLocalPath();
    }
}
