/*
 * Supplies the SSL context for one host's connection settings. acknowledgeSSLContext records
 * whether the host was accepted and any error text. getSSLContext then shows a prompt with that
 * text when needed, and builds a context from the optional PKCS#12 client key and a
 * fingerprint-based trust manager; a failed build resets acceptance. getTrustManager runs the same
 * prompt and checks first.
 */
package talvatra;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.auth.SVNSSLAuthentication;

public final class SslCertManager {
    private final HostCertificateSettings connection;
    private final FingerprintAcceptor trustStore;
    private final WindowContext authPrompt;
    /**
     * Error text from the last acknowledgement, shown in the next prompt and cleared after a
     * failed build.
     */
    private String pendingMessage;

    public SslCertManager(HostCertificateSettings connection, FingerprintAcceptor trustStore, WindowContext authPrompt) {
        this.connection = connection;
        this.trustStore = trustStore;
        this.authPrompt = authPrompt;
    }

    public final boolean isClientCertPromptRequired() {
        return false;
    }

    public final void setClientAuthentication(SVNSSLAuthentication clientAuthentication) {
    }

    public final SVNSSLAuthentication getClientAuthentication() {
        return null;
    }

    public final void acknowledgeSSLContext(boolean accepted, SVNErrorMessage errorMessage) {
        this.connection.accepted = accepted;
        this.pendingMessage = errorMessage != null ? errorMessage.getFullMessage() : null;
    }

    public final SSLContext getSSLContext() throws IOException {
        // Holding SslHostStore.LOCK keeps this prompt and build from running at the same time as
        // any other code that locks it.
        synchronized (SslHostStore.LOCK) {
            // Prompts when the host is not yet accepted, or when a client certificate is set and
            // its password object reports hasPassword().
            if (!this.connection.accepted || (this.connection.clientCertificate != null && this.connection.getCertificatePassword().hasPassword())) {
                CommitMessagePanel panel = new CommitMessagePanel();
                panel.setMessage(this.pendingMessage);
                panel.setTarget(this.connection);
                // A false result aborts with the IOException "Authentication cancelled", and no
                // context is built.
                boolean ok = this.authPrompt.contains(panel);
                if (!ok) {
                    throw new IOException("Authentication cancelled");
                }
            }
            try {
                SSLContext buildSslContext = buildSslContext(this.connection, this.trustStore);
                return buildSslContext;
            } catch (IOException e) {
                // Clearing acceptance makes the next call prompt again after a failed build.
                this.connection.accepted = false;
                this.pendingMessage = null;
                throw e;
            }
        }
    }

    /**
     * For SVNKit 1.10, which builds the SSL context itself: prompts and checks the client
     * certificate as getSSLContext does, then hands out the context's trust manager.
     */
    public final TrustManager getTrustManager() throws IOException {
        getSSLContext();
        return new FingerprintTrustManager(this.connection, this.trustStore);
    }

    private static SSLContext buildSslContext(HostCertificateSettings connection, FingerprintAcceptor trustStore) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("SSL");
            // With no client certificate the key managers stay null, and SSLContext.init falls
            // back to its default key managers.
            KeyManager[] keyManagerArr = null;
            if (connection.clientCertificate != null) {
                keyManagerArr = new KeyManager[]{Pkcs12KeyManager.load(connection.clientCertificate, connection.getCertificatePassword().password)};
            }
            // A null SecureRandom lets SSLContext use its default source.
            context.init(keyManagerArr, new TrustManager[]{new FingerprintTrustManager(connection, trustStore)}, null);
            return context;
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e.getMessage());
        } catch (KeyManagementException e2) {
            throw new IOException(e2.getMessage());
        } catch (CertificateException e3) {
            throw new IOException(e3.getMessage());
        } catch (UnrecoverableKeyException e4) {
            throw new IOException(e4.getMessage());
        } catch (KeyStoreException e5) {
            throw new IOException(e5.getMessage());
        }
    }
}
