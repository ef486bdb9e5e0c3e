package talvatra;

/* Marker type for the non-private RegistryEntry constructor. */
public final class RegistryEntryToken {
}
