/*
 * Registers the SSL host certificate settings type and its host store type under fixed names, each
 * with a factory that builds a new instance bound to the given password store.
 */
package talvatra;

public final class SslConnectorRegistry extends ConnectorRegistry {

    public SslConnectorRegistry(final PasswordStore passwordStore) {
        super();

        register("SSLConnector", HostCertificateSettings.class,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new HostCertificateSettings(passwordStore);
            }
        });

        register("SSLConnectors", SslHostStore.class,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new SslHostStore(passwordStore);
            }
        });
    }
}
