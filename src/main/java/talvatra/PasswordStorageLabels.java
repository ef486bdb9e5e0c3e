/*
 * Fixed English labels for the options to store a password or a passphrase on disk.
 */
package talvatra;

public final class PasswordStorageLabels {

    public static final String getStorePasswordLabel() {
        return "Store password on disk";
    }

    public static final String getStorePassphraseLabel() {
        return "Store passphrase on disk";
    }
}
