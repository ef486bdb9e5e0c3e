/*
 * Fixed set of three change kinds, each with a key returned by toString and a display label
 * returned by getName. The private constructor keeps the three constants as the only instances, so
 * callers can compare them by identity.
 */
package talvatra;

/**
 * Defines the type of a change regardless of the view from which side.
 *
 *
 */
public final class ChangeType implements Named
{
    public static final ChangeType ADDED = new ChangeType("added", "Added");
    public static final ChangeType REMOVED = new ChangeType("removed", "Removed");
    public static final ChangeType CHANGED = new ChangeType("changed", "Changed");

    private final String key;
    public final String label;


    private ChangeType(String a_key, String a_label)
    {
        Preconditions.checkNotNull((Object) a_key);
        Preconditions.checkNotNull((Object) a_label);

        key = a_key;
        label = a_label;
    }


    public final String toString()
    {
        return key;
    }


    public final String getName()
    {
        return label;
    }
}
