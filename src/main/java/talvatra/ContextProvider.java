package talvatra;

/**
 * Source of the current checkout settings for whoever holds this provider.
 */
public interface ContextProvider {
	public abstract CheckoutSettings getContext();
}
