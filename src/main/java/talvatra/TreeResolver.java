package talvatra;

import java.util.Iterator;
import java.util.Map;

/**
 * Gives a working copy of a settings object graph for editing. writeBack copies the state of the
 * working copy into the original objects, so everything that holds the originals sees the edit.
 */
public final class TreeResolver {
    private final PreferenceValue original;
    private final ConnectorRegistry copyRegistry;
    private final ConnectorRegistry writeBackRegistry;

    /**
     * Original objects to their copies, filled by resolve.
     */
    private final IdentityCache copies = new IdentityCache();

    private PreferenceValue copy;

    public TreeResolver(PreferenceValue original, ConnectorRegistry registry) {
        this(original, registry, registry);
    }

    /**
     * The copy is built through copyRegistry, the originals are refilled through
     * writeBackRegistry.
     */
    public TreeResolver(PreferenceValue original, ConnectorRegistry copyRegistry, ConnectorRegistry writeBackRegistry) {
        Preconditions.checkNotNull(original);
        this.original = original;
        this.copyRegistry = copyRegistry;
        this.writeBackRegistry = writeBackRegistry;
    }

    /**
     * The working copy; it is made on the first call and the same one is returned afterwards.
     */
    public final PreferenceValue resolve() {
        if (copy == null) {
            try {
                ObjectCloner cloner = new ObjectCloner(original, ParseDefaults.getDefault(), copies,
                    new ReferenceCollector(ParseDefaults.getDefault()), copyRegistry);
                cloner.init();
                copy = cloner.getResult();
            }
            catch (AppException e) {
                throw new WrappedRuntimeException(e);
            }
        }
        return copy;
    }

    /**
     * The copy of an object of the original graph; null for objects outside it.
     */
    public final PreferenceValue lookup(PreferenceValue object) {
        resolve();
        return (PreferenceValue) copies.get(object);
    }

    public final PreferenceValue findKey(PreferenceValue object) {
        return lookup(object);
    }

    /**
     * Copies the working copy's state into the original objects.
     */
    public final void writeBack() {
        IdentityCache originals = new IdentityCache();
        for (Iterator iterator = copies.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            originals.put(entry.getValue(), entry.getKey());
        }
        try {
            new ResolvingRepository(resolve(), writeBackRegistry, originals).getResult();
        }
        catch (AppException e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
