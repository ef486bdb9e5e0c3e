/*
 * Labels ServerSettings values as host:port, so host "srv" with port 3690 shows "srv:3690".
 */
package talvatra;

public final class ColonPairRenderer extends AbstractLabelProvider {
    public ColonPairRenderer() {
        super(SshHostStrings.getHostPortLabel());
    }

    public final String formatValue(Object obj) {
        final ServerSettings p;
        return (p = (ServerSettings) obj).host + ":" + p.port;
    }
}
