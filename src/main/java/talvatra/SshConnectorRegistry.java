/*
 * Registers the SSH connector settings types under fixed names, each paired with its class and a
 * factory that builds a new instance bound to the password store given to the constructor.
 */
package talvatra;

public final class SshConnectorRegistry extends ConnectorRegistry {

    public SshConnectorRegistry(final PasswordStore passwordStore) {
        super();

        // Four connector types are registered under fixed names.
        register("SSHConnectors", SshConfig.class,
        new InfoPageFactory() {
            // Each create call builds a new object; only the captured password store is shared
            // between them.
            public final PreferenceValue create() {
                return new SshConfig(passwordStore);
            }
        });

        register("SSHConnector", ServerSettings.class,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ServerSettings(passwordStore);
            }
        });

        // Public key and password authentication are registered as two separate entries.
        register("SSHPublicKeyConnectorAuthentication", PrivateKeyCredentials.class,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new PrivateKeyCredentials(passwordStore);
            }
        });

        register("SSHPasswordConnectorAuthentication", PasswordCredentials.class,
        new InfoPageFactory() {
            public final PreferenceValue create() {
                return new PasswordCredentials(passwordStore);
            }
        });
    }
}
