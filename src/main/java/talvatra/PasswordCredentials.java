/*
 * Holds a password store's credential for a project node, creating it from the store on first use
 * and saving or loading it as a reference under the key "password".
 */
package talvatra;

/**
 * Specifies password credentials.
 */
public final class PasswordCredentials implements ProjectNode {
	private final PasswordStore source;
	private StoredCredential passphrase;

	public PasswordCredentials(PasswordStore passwordSource) {
		source = passwordSource;
	}

	public final StoredCredential getSettings() {
		return getPassphrase();
	}

	/**
	 * Created from the password store on first access and reused afterwards.
	 */
	public final StoredCredential getPassphrase() {
		if (passphrase == null) {
			passphrase = source.createEntry();
		}
		return passphrase;
	}

	public final void writeTo(DataWriter dataOut) throws AppException {
		// Writes the field as it stands, which is null unless getPassphrase or readFrom ran first.
		StoredCredential.writeReference(dataOut, "password", passphrase);
	}

	public final void readFrom(PreferenceSource dataIn) throws AppException {
		// Replaces any credential already created, so later calls to getPassphrase return the one
		// read here.
		passphrase = StoredCredential.readReference(dataIn, "password", source);
	}
}
