/*
 * Supplies a password-labelled column whose cell for a host's settings shows the certificate
 * password's name, or null when no client certificate is set.
 */
package talvatra;

public final class LabelKeyProvider extends AbstractLabelProvider {
    public LabelKeyProvider() {
        super(SslDialogText.getPasswordLabel());
    }

    public final String formatValue(Object o) {
        HostCertificateSettings row = (HostCertificateSettings) o;
        if (row.clientCertificate != null) {
            return row.getCertificatePassword().getName();
        }
        return null;
    }
}
