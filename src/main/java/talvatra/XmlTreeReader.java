/*
 * Turns an XML stream into a tree of NodeContainer objects, acting as its own SAX handler. read()
 * pushes the stream through the parser made in the constructor, and the element callbacks keep two
 * parallel stacks, the open elements' names and their nodes, so that each new node can be attached
 * to its parent. A subclass only picks the node for each element.
 */
package talvatra;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML stream into a tree of nodes; subclasses choose the node for each element name.
 */
public abstract class XmlTreeReader extends DefaultHandler {
  private final InputStream in;
  private final SAXParser parser;
  /**
   * Names of the currently open elements, outermost first; passed as is to createNode as
   * parentElements, and always the same length as open.
   */
  private final List path = new ArrayList();
  private final List open = new ArrayList();
  /**
   * Set by the first element seen; stays null when the parse reports no element at all.
   */
  private NodeContainer root;

  public XmlTreeReader(InputStream in) throws XmlException {
    this.in = in;
    try {
      // Server responses are parsed too, so nothing outside the stream is read.
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      parser = factory.newSAXParser();
    } catch (ParserConfigurationException e) {
      throw new XmlException(e);
    } catch (SAXException e) {
      throw new XmlException(e);
    }
  }

  /**
   * @param parentElements the names of the enclosing elements, outermost first
   */
  public abstract NodeContainer createNode(List parentElements, String localName) throws XmlException;

  public final XmlDocument read() throws XmlException {
    try {
      // Parsing is synchronous, so every callback below has run once parse returns.
      parser.parse(in, this);
    } catch (SAXException e) {
      // An XmlException from createNode comes wrapped.
      if (e.getException() instanceof XmlException) {
        throw (XmlException) e.getException();
      }
      throw new XmlException(e);
    } catch (IOException e) {
      throw new XmlException(e);
    }
    if (root == null) {
      throw new XmlException("No root element.");
    }
    return new XmlDocument(root);
  }

  public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    NodeContainer node;
    try {
      // Receives the qualified name; path still lists only the ancestors, because this element is
      // pushed afterwards.
      node = createNode(path, qName);
    } catch (XmlException e) {
      // A SAX callback may throw only SAXException, so the XmlException travels inside it until
      // read() unwraps it.
      throw new SAXException(e);
    }
    for (int i = 0; i < attributes.getLength(); i++) {
      node.setProperty(attributes.getQName(i), attributes.getValue(i));
    }
    // An empty stack means there is no enclosing element, so this node is the document root.
    if (open.isEmpty()) {
      root = node;
    } else {
      ((NodeContainer) open.get(open.size() - 1)).addChild(node);
    }
    open.add(node);
    path.add(qName);
  }

  public final void endElement(String uri, String localName, String qName) {
    open.remove(open.size() - 1);
    path.remove(path.size() - 1);
  }

  /**
   * Each chunk replaces the innermost open node's name; text outside every element has no node to
   * go to.
   */
  public final void characters(char[] ch, int start, int length) {
    if (!open.isEmpty()) {
      ((NodeContainer) open.get(open.size() - 1)).setName(new String(ch, start, length));
    }
  }
}
