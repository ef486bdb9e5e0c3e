/*
 * Pins the server certificate's fingerprint in HostCertificateSettings and asks the
 * FingerprintAcceptor whenever that pin is missing or differs. A matching fingerprint passes
 * silently, and an accepted one replaces the stored pin. A refusal throws CertificateException,
 * which fails the TLS handshake.
 */
package talvatra;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class FingerprintTrustManager implements X509TrustManager {
    private final HostCertificateSettings fingerprintStore;
    private final FingerprintAcceptor acceptor;

    public FingerprintTrustManager(HostCertificateSettings fingerprintStore, FingerprintAcceptor acceptor) {
        this.fingerprintStore = fingerprintStore;
        this.acceptor = acceptor;
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    public final void checkClientTrusted(X509Certificate[] certs, String type) {
    }

    public final void checkServerTrusted(X509Certificate[] certs, String type) throws CertificateException {
        if (certs.length == 0)
            throw new CertificateException("Can't trust empty certificate list.");

        // certs[0] is the server's own certificate in the chain order that TLS uses.
        final CertificateFingerprint newFingerprint = CertificateFingerprint.fromCertificate(certs[0]);
        CertificateFingerprint oldFingerprint;
        if ((oldFingerprint = this.fingerprintStore.fingerprint) == null) {
            // acceptNew is asked when nothing is stored yet, and accept when the stored pin
            // differs; the store changes only after a yes.
            if (!this.acceptor.acceptNew(newFingerprint))
                throw new CertificateException("Fingerprint has not been accepted.");
            this.fingerprintStore.fingerprint = newFingerprint;
        }
        else if (!CertificateFingerprint.sameFingerprint(oldFingerprint, newFingerprint)) {
            if (!this.acceptor.accept(newFingerprint))
                throw new CertificateException("Fingerprint has not been accepted.");
            this.fingerprintStore.fingerprint = newFingerprint;
        }
    }
}
