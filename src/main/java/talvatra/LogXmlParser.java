/*
 * Builds a node tree from an XML stream, mapping the element names obj, prop, ref and collection
 * to their node types. Any other name is rejected with XmlException. The parent element list plays
 * no part in the choice.
 */
package talvatra;

import java.io.InputStream;
import java.util.List;

public final class LogXmlParser extends XmlTreeReader
{
  public LogXmlParser(InputStream in) throws XmlException
  {
    super(in);
  }

  public final NodeContainer createNode(List parentElements,
    String localName) throws XmlException
  {
    if (localName.equals("obj"))
      return new ObjectElement();
    else if (localName.equals("prop"))
      return new PropertyElement();
    else if (localName.equals("ref"))
      return new RefElement();
    else if (localName.equals("collection"))
      return new CollectionElement();

    throw new XmlException("Don't know element type '" +
      localName + "'.");
  }
}
