package talvatra;

/**
 * Tells a settings store what a collection holds: values of one simple type (Boolean, Integer,
 * String), or, as an EntryFactory, stored objects.
 */
public class ValueFilter {
    public final Class type;

    public ValueFilter(Class type) {
        this.type = type;
    }

    /**
     * Null passes, like a null value in a store.
     */
    public boolean matches(Object value) {
        return value == null || type.isInstance(value);
    }

    public String toString() {
        return type.getName();
    }
}
