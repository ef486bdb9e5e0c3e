package talvatra;

/**
 * Shows the client certificate file of an SSL host, empty when it has none.
 */
public final class StatusTextRenderer extends AbstractLabelProvider {
    public StatusTextRenderer() {
        super("Client Certificate");
    }

    public final String formatValue(Object obj) {
        final HostCertificateSettings p = (HostCertificateSettings) obj;
        return p.clientCertificate != null ? p.clientCertificate.getPath() : null;
    }
}
