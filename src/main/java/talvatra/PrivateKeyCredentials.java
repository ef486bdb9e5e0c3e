/*
 * Holds a private key file and a lazily created passphrase entry, and writes or reads both as
 * preferences under the keys "privateKeyFile" and "passphrase". getSettings returns the same entry
 * as getPassphrase.
 */
package talvatra;

import java.io.File;

/**
 * Specifies private key credentials.
 */
public final class PrivateKeyCredentials implements ProjectNode {
	private final PasswordStore source;
	public File privateKeyFile;
	private StoredCredential passphrase;

	public PrivateKeyCredentials(PasswordStore passwordSource) {
		source = passwordSource;
	}

	public final StoredCredential getSettings() {
		return getPassphrase();
	}

	public final StoredCredential getPassphrase() {
		// The first call creates the entry from the password store; later calls return that same
		// entry.
		if (passphrase == null) {
			passphrase = source.createEntry();
		}
		return passphrase;
	}

	public final void writeTo(DataWriter dataOut) throws AppException {
		FilePreferences.writeFile(dataOut, "privateKeyFile", privateKeyFile);
		// passphrase is still null here if getPassphrase was never called.
		StoredCredential.writeReference(dataOut, "passphrase", passphrase);
	}

	public final void readFrom(PreferenceSource dataIn) throws AppException {
		privateKeyFile = FilePreferences.readFile(dataIn, "privateKeyFile", privateKeyFile);
		// Replaces any passphrase entry created earlier.
		passphrase = StoredCredential.readReference(dataIn, "passphrase", source);
	}
}
