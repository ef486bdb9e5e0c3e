package talvatra;

import java.io.InputStream;
import java.util.List;

public final class StreamSettingsReader extends SettingsParser {
    public StreamSettingsReader(InputStream in) throws XmlException {
        super(in);
    }

    @Override // talvatra.XMLParser
    public final ParsedEntry createNode(List path, String name) {
        return new SettingsEntry(name);
    }
}
