package talvatra;

/**
 * <p>
 * Designates a certain resource that can be "found" within an OutputPanel. Represented by a resource string.
 * </p>
 * 
 */
public final class ResourceKey {

    public static ResourceKey of(final String resourceId) {
        return new ResourceKey(resourceId);
    }

    private final String name;

    private ResourceKey(final String name) {
        this.name = name;
    }

    public ItemTreeSynchronizer resolve(final OutputPanel manager) {
        return manager.lookupPath(name);
    }

}
