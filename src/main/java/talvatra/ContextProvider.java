package talvatra;

/**
 * Source of the current ActionContext for whoever holds this provider.
 */
public interface ContextProvider {
	public abstract ActionContext getContext();
}
