package talvatra;

/**
 * The pseudo type of a versioned node describing its kind.
 */
public final class NodeKind {
    /**
     * The constructor is private, so these two are the only instances and can be compared by
     * identity.
     */
    public static final NodeKind DIRECTORY = new NodeKind("directory");
    public static final NodeKind UNKNOWN = new NodeKind("unknown");

    private final String label;

    private NodeKind(final String label) {
        this.label = label;
    }

    public final String toString() {
        return label;
    }
}
