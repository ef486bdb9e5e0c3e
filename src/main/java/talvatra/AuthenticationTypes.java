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
        register("Passwords", passwordsClass == null ? (passwordsClass = loadClass("talvatra.KM")) : passwordsClass, new InfoPageFactory() {
            public PreferenceValue create() {
                return new KM();
            }
        });
        register("Password", passwordClass == null ? (passwordClass = loadClass("talvatra.pi")) : passwordClass, new InfoPageFactory() {
            public PreferenceValue create() {
                return new pi();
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
