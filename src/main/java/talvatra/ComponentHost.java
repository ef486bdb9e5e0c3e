package talvatra;

/**
 * A diff view with two paired viewports.
 */
public interface ComponentHost extends ViewProvider {
}
