/*
 * Labels host certificate settings under the host-port column title as the host and the port
 * joined by a colon.
 */
package talvatra;

public final class ItemLabelConverter extends AbstractLabelProvider {
    public ItemLabelConverter() {
        super(SshHostStrings.getHostPortLabel());
    }

    /**
     * Example: host "svn" and port 443 give "svn:443".
     */
    public final String formatValue(Object obj) {
        final HostCertificateSettings p;
        return (p = (HostCertificateSettings) obj).host + ":" + p.port;
    }
}
