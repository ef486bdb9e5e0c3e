/*
 * Password entry that is persisted by id. writeTo and readFrom store the id, the cipher-encrypted
 * password and the storeOnDisk flag. writeReference and readReference store only the id under a
 * caller-chosen key and resolve it back by scanning a PasswordStore's entries. The modified flag
 * is set when a reference is written and cleared by setId.
 */
package talvatra;

import java.util.Collection;
import java.util.Iterator;

/**
 * Stored credential (password).
 */
public final class StoredCredential implements PreferenceValue, Named {

	/**
	 * A single shared cipher instance encrypts and decrypts for every credential.
	 */
	private static final PasswordCipher cipher = PasswordCipher.getInstance();

	private int id;

	public boolean modified;

	public String password;
	public boolean storeOnDisk;


	public static final void writeReference(DataWriter dataWriter, String key, StoredCredential credential) throws StoreException {
		// A null credential writes a null Integer.
		dataWriter.putInteger(key, credential != null ? new Integer(credential.id) : null);
		if (credential != null) {
			credential.modified = true;
		}		
	}

	public static final StoredCredential readReference(PreferenceSource preferenceSource, String key, PasswordStore passwordStore) throws StoreException {
		Integer id;
		// A missing key yields no credential; an id that is not in the store also gives null, and
		// the first entry with a matching id wins.
		if ((id = preferenceSource.getInteger(key, (Integer) null)) == null) {
			return null;
		}
		Iterator it;
		for (it = passwordStore.getEntries().iterator(); it.hasNext();) {
			StoredCredential storedCredential;
			if ((storedCredential = (StoredCredential) it.next()).id == id.intValue()) {
				return storedCredential;
			}
		}
		return null;
	}


	public StoredCredential() {
	}

	public StoredCredential(int id) {
		this.id = id;
	}

	public final String getName() {
		if (!hasPassword()) {
			return "Unknown";
		}
		// Three states: no password gives Unknown, a password with storeOnDisk false gives Known,
		// and one with storeOnDisk true gives Stored.
		return !storeOnDisk ? "Known" : "Stored";
	}

	public final boolean hasPassword() {
		return !(password == null);
	}

	public final void setId(int id) {
		this.id = id;
		modified = false;
	}

	public final void writeTo(DataWriter dataWriter) throws AppException {
		dataWriter.putIntValue("id", id);
		dataWriter.putString("password", cipher.encrypt(password));
		dataWriter.putBooleanValue("storeOnDisk", storeOnDisk);
	}

	public final void readFrom(PreferenceSource preferenceSource) throws AppException {
		// The id keeps its current value when the key is absent, and storeOnDisk below does the
		// same.
		id = preferenceSource.getInt("id", id);
		password = cipher.decrypt(preferenceSource.getString("password", password));
		storeOnDisk = preferenceSource.getBoolean("storeOnDisk", storeOnDisk);
	}

}
