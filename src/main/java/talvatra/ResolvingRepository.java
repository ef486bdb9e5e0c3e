/*
 * An ObjectCloner that first asks an IdentityCache for a replacement of the source before falling
 * back to the base class's root. copyOf builds child cloners that share the parent's filter,
 * cache, references, context and resolver, so every object in one copy sees the same resolver.
 */
package talvatra;

public final class ResolvingRepository extends ObjectCloner {
	private final IdentityCache resolver;

	public ResolvingRepository(PreferenceValue source, ConnectorRegistry context, IdentityCache resolver) throws AppException {
		super(source, context);

		this.resolver = resolver;

		init();
	}

	private ResolvingRepository(PreferenceValue original, ParseDefaults modelState, IdentityCache handledPairs, ReferenceCollector targetByOriginalCache, ConnectorRegistry context, IdentityCache resolver) {
		super(original, modelState, handledPairs, targetByOriginalCache, context);

		Preconditions.checkNotNull(resolver);

		this.resolver = resolver;
	}

	public Object copyOf(PreferenceValue object) throws StoreException {
		// The private constructor does not call init, so it is called here, as the public
		// constructor does for itself.
		ResolvingRepository result = new ResolvingRepository(object, filter, cache, references, context, resolver);
		result.init();
		return result;
	}

	public PreferenceValue getSourceRoot() throws AppException {
		PreferenceValue resolved = (PreferenceValue) resolver.get(source);
		if (resolved != null) {
			return resolved;
		}
		else {
			return super.getSourceRoot();
		}
	}
}
