package talvatra;

import java.util.Iterator;

/**
 * An element of a parsed XML tree: its name, attributes, text and child elements.
 */
public interface NodeContainer {
  String getName();

  String getProperty(String name);

  void setProperty(String name, String value);

  /**
   * Appends text content.
   */
  void setName(String text);

  /**
   * The trimmed text content, or null when there is none.
   */
  String getPath();

  void addChild(NodeContainer child);

  Iterator iterator();
}
