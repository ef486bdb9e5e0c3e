package talvatra;

import java.util.HashMap;
import java.util.Map;

/**
 * An element of any name that keeps all its attributes.
 */
public final class SettingsEntry extends NamedNode {
  private final Map properties = new HashMap();

  public SettingsEntry(String name) {
    super(name);
  }

  public final void setProperty(String name, String value) {
    properties.put(name, value);
  }

  public final String getProperty(String name) {
    return (String) properties.get(name);
  }
}
