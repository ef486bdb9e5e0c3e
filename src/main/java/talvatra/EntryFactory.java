package talvatra;

/**
 * How a store keeps a nested object: written in full, or as a reference to an object that is
 * written in full elsewhere in the same document.
 */
public final class EntryFactory extends ValueFilter {
    public final boolean reference;

    public EntryFactory(boolean reference) {
        super(PreferenceValue.class);
        this.reference = reference;
    }
}
