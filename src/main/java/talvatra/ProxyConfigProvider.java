package talvatra;

/**
 * Knows the stored proxy types. Proxy passwords go to the password store of the given profile
 * registry.
 */
public final class ProxyConfigProvider extends ConnectorRegistry {

    public ProxyConfigProvider(final ProfileRegistry profileRegistry) {
        super();

        register("Proxies", ProxySettings.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ProxySettings(profileRegistry);
            }
        });

        register("Proxy", HttpProxySettings.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new HttpProxySettings(profileRegistry.context);
            }
        });
    }
}
