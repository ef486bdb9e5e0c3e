package talvatra;

public final class AuthenticationTypes extends ConnectorRegistry {

    private static final AuthenticationTypes instance = new AuthenticationTypes();

    public static AuthenticationTypes getInstance() {
        return instance;
    }
    /**
     * These are cached Class objects, filled on first use during construction.
     */
    public static Class passwordsClass;
    public static Class passwordClass;

    /**
     * Registration order is "Passwords", then "Password". Each factory creates a new instance on
     * every call.
     */
    private AuthenticationTypes() {
        register("Passwords", passwordsClass == null ? (passwordsClass = loadClass("talvatra.PasswordStore")) : passwordsClass, new InfoPageFactory() {
            public PreferenceValue create() {
                return new PasswordStore();
            }
        });
        register("Password", passwordClass == null ? (passwordClass = loadClass("talvatra.StoredCredential")) : passwordClass, new InfoPageFactory() {
            public PreferenceValue create() {
                return new StoredCredential();
            }
        });
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, keeping the ClassNotFoundException as
     * its cause.
     */
    public static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
