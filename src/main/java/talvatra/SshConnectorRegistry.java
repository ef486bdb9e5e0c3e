package talvatra;

public final class SshConnectorRegistry extends ConnectorRegistry {

    public static Class sshConnectorsClass;
    public static Class sshConnectorClass;
    public static Class sshPublicKeyAuthClass;
    public static Class sshPasswordAuthClass;

    public SshConnectorRegistry(final PasswordStore passwordStore) {
        super();

        // Four connector types are registered under fixed names. Each class is looked up by name
        // only on the first construction and then cached in its static field.
        register("SSHConnectors", SshConnectorRegistry.sshConnectorsClass == null ? 
            (SshConnectorRegistry.sshConnectorsClass = loadClass("talvatra.SshConfig")) : SshConnectorRegistry.sshConnectorsClass,
        new InfoPageFactory() {
            // Every create call returns a new instance bound to the password store passed to this
            // registry. The same holds for the three factories below.
            public final PreferenceValue create() {
                return new SshConfig(passwordStore);
            }
        });

        register("SSHConnector", SshConnectorRegistry.sshConnectorClass == null ? 
            (SshConnectorRegistry.sshConnectorClass = loadClass("talvatra.ServerSettings")) : SshConnectorRegistry.sshConnectorClass,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ServerSettings(passwordStore);
            }
        });

        // The registration names are written with the stored data, so renaming them makes existing
        // entries unreadable.
        register("SSHPublicKeyConnectorAuthentication", SshConnectorRegistry.sshPublicKeyAuthClass == null ? 
            (SshConnectorRegistry.sshPublicKeyAuthClass = loadClass("talvatra.PrivateKeyCredentials")) : SshConnectorRegistry.sshPublicKeyAuthClass,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new PrivateKeyCredentials(passwordStore);
            }
        });

        register("SSHPasswordConnectorAuthentication", SshConnectorRegistry.sshPasswordAuthClass == null ? 
            (SshConnectorRegistry.sshPasswordAuthClass = loadClass("talvatra.PasswordCredentials")) : SshConnectorRegistry.sshPasswordAuthClass,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new PasswordCredentials(passwordStore);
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
