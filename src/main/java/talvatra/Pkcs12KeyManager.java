/*
 * Client-side key manager for TLS that serves exactly one private key and certificate, read from a
 * PKCS#12 file. load reads the keystore and takes the first alias for both the key and the
 * certificate. The other methods ignore the alias they are given, so every lookup returns that
 * same pair; this class never offers a server identity.
 */
package talvatra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

public final class Pkcs12KeyManager implements X509KeyManager {

    private final Certificate certificate;
    private final PrivateKey privateKey;

    public static Pkcs12KeyManager load(final File file, final String password) throws KeyStoreException, IOException,
            NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
        final KeyStore passwordKeyStorePkcs12 = KeyStore.getInstance("PKCS12");
        // A null password is passed to the keystore as a null array rather than an empty one.
        char[] pw = password != null ? password.toCharArray() : null;
        final FileInputStream input = new FileInputStream(file);
        try {
            passwordKeyStorePkcs12.load(input, pw);
        } finally {
            // The file is closed in finally, even when the password is wrong or the file is not
            // valid PKCS#12.
            input.close();
        }
        // aliases() is called separately for the key and for the certificate, and both times the
        // first element is used. An empty keystore makes nextElement throw NoSuchElementException.
        final PrivateKey key1 = (PrivateKey) passwordKeyStorePkcs12.getKey((String) passwordKeyStorePkcs12.aliases().nextElement(), pw);
        final Certificate cert1 = passwordKeyStorePkcs12.getCertificate((String) passwordKeyStorePkcs12.aliases().nextElement());
        return new Pkcs12KeyManager(key1, cert1);
    }

    private Pkcs12KeyManager(final PrivateKey privateKey, final Certificate certificate) {
        this.privateKey = privateKey;
        this.certificate = certificate;
    }

    public String[] getClientAliases(final String keyType, final Principal[] issuers) {
        // No aliases are listed; the single key is reached only through chooseClientAlias.
        return new String[0];
    }

    public String[] getServerAliases(final String keyType, final Principal[] issuers) {
        return new String[0];
    }

    public String chooseClientAlias(final String[] keyType, final Principal[] issuers, final Socket socket) {
        // Returns the key algorithm name, for example "RSA", as the alias. This works only because
        // getCertificateChain and getPrivateKey ignore the alias.
        return certificate.getPublicKey().getAlgorithm();
    }

    public String chooseServerAlias(final String keyType, final Principal[] issuers, final Socket socket) {
        // No server identity is offered, so this manager can authenticate only the client side.
        return null;
    }

    public X509Certificate[] getCertificateChain(final String alias) {
        // The chain holds only the loaded certificate. The cast throws ClassCastException if that
        // certificate is not X.509.
        return new X509Certificate[]{(X509Certificate) certificate};
    }

    public PrivateKey getPrivateKey(final String alias) {
        return privateKey;
    }
}
