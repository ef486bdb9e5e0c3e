package talvatra;

/**
 * <p>
 * Identifies two repository locations together with a particular repository commit for both nodes.
 * </p>
 */
public final class NodePair {

    public final RepositoryUrl firstNode;
    public final Long firstRevision;
    public final RepositoryUrl secondNode;
    public final Long secondRevision;
    /**
     * Both flags are stored as given and are never interpreted here.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;

    public NodePair(final RepositoryUrl node1, final Long revision1, final RepositoryUrl node2, final Long revision2,
                    final boolean flag1, final boolean flag2) {
        this.firstNode = node1;
        this.firstRevision = revision1;
        this.secondNode = node2;
        this.secondRevision = revision2;
        this.firstFlag = flag1;
        this.secondFlag = flag2;
    }

}
