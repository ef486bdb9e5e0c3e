package talvatra;

/**
 * Marker interface for named items.
 */
public interface SettingsMarker extends Named {
}
