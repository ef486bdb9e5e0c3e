package talvatra;

public final class SslConnectorRegistry extends ConnectorRegistry {

    public static Class sslConnectorClass;
    public static Class sslConnectorsClass;

    public SslConnectorRegistry(final PasswordStore passwordStore) {
        super();

        // The class is looked up by name only on the first construction and then cached in the
        // static field. Later registries reuse it.
        register("SSLConnector", SslConnectorRegistry.sslConnectorClass == null ? 
            (SslConnectorRegistry.sslConnectorClass = loadClass("talvatra.HostCertificateSettings")) : SslConnectorRegistry.sslConnectorClass,
        new InfoPageFactory() {
            // Every create call returns a new instance bound to the password store given to this
            // registry.
            public final PreferenceValue create() {
                return new HostCertificateSettings(passwordStore);
            }
        });

        register("SSLConnectors", SslConnectorRegistry.sslConnectorsClass == null ? 
            (SslConnectorRegistry.sslConnectorsClass = loadClass("talvatra.SslHostStore")) : SslConnectorRegistry.sslConnectorsClass,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new SslHostStore(passwordStore);
            }
        });
    }

    /**
     * Loads the class with the given name; a missing class fails with a <code>NoClassDefFoundError</code>.
     */
    public static final Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an unchecked error, with the original
            // kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
