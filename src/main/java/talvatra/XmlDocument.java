package talvatra;

/**
 * A parsed XML document.
 */
public final class XmlDocument {
  public final NodeContainer root;

  public XmlDocument(NodeContainer root) {
    this.root = root;
  }
}
