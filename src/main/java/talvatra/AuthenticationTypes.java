/*
 * Eagerly built singleton registry of authentication entry types; each registered entry pairs a
 * display name and value class with a factory that builds a fresh empty value.
 */
package talvatra;

public final class AuthenticationTypes extends ConnectorRegistry {

    private static final AuthenticationTypes instance = new AuthenticationTypes();

    public static AuthenticationTypes getInstance() {
        return instance;
    }

    private AuthenticationTypes() {
        // Registration order is fixed here, so "Passwords" is registered before "Password".
        register("Passwords", PasswordStore.class, new InfoPageFactory() {
            public PreferenceValue create() {
                return new PasswordStore();
            }
        });
        register("Password", StoredCredential.class, new InfoPageFactory() {
            public PreferenceValue create() {
                return new StoredCredential();
            }
        });
    }
}
