/*
 * XML tree reader over a stream that builds each node as a SettingsEntry with the given name,
 * ignoring the path.
 */
package talvatra;

import java.io.InputStream;
import java.util.List;

public final class StreamSettingsReader extends XmlTreeReader {
    public StreamSettingsReader(InputStream in) throws XmlException {
        super(in);
    }

    @Override // talvatra.XMLParser
    public final SettingsEntry createNode(List path, String name) {
        return new SettingsEntry(name);
    }
}
