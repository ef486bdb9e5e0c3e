package talvatra;

/**
 * Name and description of the server settings action.
 */
public final class ServerSettingsTexts {
	public static final String name() {
		return DialogStrings.appendEllipsis("Server Settings");
	}

	public static final String description() {
		return "Edit repository profiles, SSL and SSH hosts and proxies.";
	}
}
