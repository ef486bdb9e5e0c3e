/*
 * Holds proxy host, port, user and enabled flag plus a password entry kept in a password store,
 * and writes them to and reads them back from preferences under fixed keys that both methods must
 * keep in step.
 */
package talvatra;

/**
 * Proxy connection settings.
 */
public final class HttpProxySettings implements PreferenceValue {
    private final PasswordStore context;
    public boolean enabled;
    public String host;
    public int port = 8080;
    public String user;

    private StoredCredential cachedPassword;

    public HttpProxySettings(PasswordStore context) {
        this.context = context;
    }

    public final StoredCredential getPassword() {
        // Created on first access, so a password entry is made only when asked for.
        if (cachedPassword == null) {
            cachedPassword = context.createEntry();
        }

        return cachedPassword;
    }

    public final void writeTo(DataWriter options) throws StoreException {
        options.putBooleanValue("enabled", enabled);
        options.putString("host", host);
        options.putIntValue("port", port);
        options.putString("user", user);

        StoredCredential.writeReference(options, "password", cachedPassword);
    }

    public final void readFrom(PreferenceSource values) throws StoreException {
        // Current field values act as defaults, so a missing key keeps the previous value, e.g.
        // port stays 8080.
        enabled = values.getBoolean("enabled", enabled);
        host = values.getString("host", host);
        port = values.getInt("port", port);
        user = values.getString("user", user);

        // Replaces any cached credential, so an entry returned by an earlier getPassword call is
        // no longer the one returned afterwards.
        cachedPassword = StoredCredential.readReference(values, "password", context);
    }
}
