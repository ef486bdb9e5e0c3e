/*
 * Holds the host, port, login name and credentials for one SSH server and writes and reads them
 * under fixed keys. The credentials are created on first use as password credentials tied to the
 * owner store.
 */
package talvatra;

/**
 * The SSH log-in of one host and port.
 */
public final class ServerSettings implements PreferenceValue {
    public final PasswordStore owner;

    public String host;
    public int port;
    public String loginName;
    public ProjectNode authentication;

    /**
     * Whether the last log-in with these settings was accepted; not stored.
     */
    public boolean accepted;

    public ServerSettings(PasswordStore owner) {
        this.owner = owner;
    }

    public ServerSettings(PasswordStore owner, String host, int port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    /**
     * Password credentials until others are set.
     */
    public final ProjectNode getAuthentication() {
        if (authentication == null) {
            authentication = new PasswordCredentials(owner);
        }
        return authentication;
    }

    public final void writeTo(DataWriter writer) throws AppException {
        writer.putString("host", host);
        writer.putIntValue("port", port);
        writer.putString("loginName", loginName);
        // Because this goes through getAuthentication, a credentials object is always written,
        // even when none was set.
        writer.putObject("authentication", getAuthentication(), SettingsOptions.DEFAULT_OPTIONS);
    }

    public final void readFrom(PreferenceSource reader) throws AppException {
        // Each read falls back to the current field value, so a missing key keeps what the
        // constructor or an earlier read set.
        host = reader.getString("host", host);
        port = reader.getInt("port", port);
        loginName = reader.getString("loginName", loginName);
        authentication = (ProjectNode) reader.getObject("authentication", authentication, SettingsOptions.DEFAULT_OPTIONS);
    }
}
