/*
 * Converts a model of PreferenceValue objects to and from an XmlDocument tree, and stores that
 * tree as an XML file. readDocument walks the model through writeTo callbacks on ElementWriter,
 * with one ObjectRefWriter supplying class tags and ids for the whole model. toModel first indexes
 * every obj element by the part of its id after the last underscore. ModelReader then rebuilds
 * objects through readFrom callbacks on ElementReader, and each id yields one shared instance.
 * writeFile and readFile handle only the file side: an indented tree written with a declared
 * encoding, and parsing through LogXmlParser.
 */
package talvatra;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores an object graph as an XML document and reads it back. Every object is an
 * <code>obj</code> element with its registered name as type ("@Name") and an id; a reference is a
 * <code>ref</code> element with the id of an object written in full elsewhere in the document.
 * Simple values are <code>prop</code> elements, collections <code>collection</code> elements.
 */
public final class DocumentIO {
  /**
   * writeNode emits only these four attributes, in this order; any other property of a node is not
   * written.
   */
  private static final String[] ATTRIBUTES = {"key", "type", "id", "value"};

  private DocumentIO() {
  }

  public static XmlDocument readFile(File file) throws XmlException, FileNotFoundException {
    // The stream is closed in finally, whether or not parsing succeeds.
    InputStream in = new BufferedInputStream(new FileInputStream(file));
    try {
      return new LogXmlParser(in).read();
    } finally {
      try {
        in.close();
      } catch (IOException e) {
        // Everything has been read.
      }
    }
  }

  public static void writeFile(XmlDocument document, File file, String encoding) throws IOException {
    // The same encoding name is used for the writer and for the declaration, so they always match;
    // an unknown name fails here with an IOException.
    Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
    try {
      out.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
      // The root starts with no indent, and each level below it is indented two more spaces.
      writeNode(out, document.root, "");
    } finally {
      // Closing in finally flushes the buffered text and releases the file even when writing
      // fails.
      out.close();
    }
  }

  /**
   * Builds the document of a model; the root object is stored under the document name.
   */
  public static XmlDocument readDocument(PreferenceValue model, String name, ConnectorRegistry registry) throws StoreException {
    // A single ObjectRefWriter serves the whole model, so an object met more than once always gets
    // the same id.
    ObjectRefWriter ids = new ObjectRefWriter(registry);
    NodeContainer root = toElement(name, model, SettingsOptions.DEFAULT, ids);
    try {
      // The check runs only after the whole tree is built; any AppException from it reaches the
      // caller as a StoreException.
      ids.checkWrittenOnlyAsRef(model);
    } catch (AppException e) {
      throw wrap(e);
    }
    return new XmlDocument(root);
  }

  public static PreferenceValue toModel(XmlDocument document, ConnectorRegistry registry, ParseContext context) throws StoreException {
    return new ModelReader(document, registry, context).toObject(document.root);
  }

  private static StoreException wrap(AppException e) {
    // A StoreException passes through unchanged; any other AppException is wrapped, so callers
    // only have to handle StoreException.
    return e instanceof StoreException ? (StoreException) e : new StoreException(e);
  }

  private static String typeName(Class type) {
    // Boolean maps to "boolean", Integer to "int", and any other class to "string". The writer and
    // parse both use this, so the type attribute read back always matches what was written.
    return type == Boolean.class ? "boolean" : type == Integer.class ? "int" : "string";
  }

  private static NodeContainer toElement(String key, Object value, ValueFilter filter, ObjectRefWriter ids) throws StoreException {
    // A filter that is not an EntryFactory describes a simple value. It becomes a prop element
    // holding the value's toString, or null for a null value.
    if (!(filter instanceof EntryFactory)) {
      return newProp(key, typeName(filter.type), value == null ? null : value.toString());
    }
    PreferenceValue object = (PreferenceValue) value;
    // The reference flag chooses between a ref element, which carries only an id, and an obj
    // element, which carries the object's full contents.
    KeyedTypedEntry element = ((EntryFactory) filter).reference ? (KeyedTypedEntry) new RefElement() : new ObjectElement();
    if (key != null) {
      element.setKey(key);
    }
    // A null object is an element without type.
    if (object == null) {
      return element;
    }
    try {
      // The reader drops the first character of this tag before calling registry.create, which
      // matches the "@Name" form.
      element.setType(ids.getClassTag(object));
      if (element instanceof RefElement) {
        // The ref and the full obj get ids from getRefId and getId. The reader compares them only
        // by the part after the last underscore, so the two must share that number.
        element.setProperty("id", ids.getRefId(object));
      } else {
        element.setProperty("id", ids.getId(object));
        // writeTo fills the element through ElementWriter, which calls toElement again for nested
        // objects and collection items.
        object.writeTo(new ElementWriter(element, ids));
      }
    } catch (AppException e) {
      throw wrap(e);
    }
    return element;
  }

  private static NodeContainer newProp(String key, String type, String value) {
    PropertyElement prop = new PropertyElement();
    if (key != null) {
      prop.setKey(key);
    }
    prop.setType(type);
    prop.value = value;
    return prop;
  }

  private static void writeNode(Writer out, NodeContainer node, String indent) throws IOException {
    out.write(indent + "<" + node.getName());
    for (int i = 0; i < ATTRIBUTES.length; i++) {
      String value = node.getProperty(ATTRIBUTES[i]);
      if (value != null) {
        out.write(" " + ATTRIBUTES[i] + "=\"" + escape(value) + "\"");
      }
    }
    Iterator children = node.iterator();
    // An element with no children is closed with "/>", since values travel in attributes and never
    // as text.
    if (!children.hasNext()) {
      out.write("/>\n");
      return;
    }
    out.write(">\n");
    while (children.hasNext()) {
      writeNode(out, (NodeContainer) children.next(), indent + "  ");
    }
    out.write(indent + "</" + node.getName() + ">\n");
  }

  /**
   * Line breaks and tabs become character references, so attribute values keep them.
   */
  static String escape(String text) {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        // For example, a newline becomes "&#10;", a carriage return "&#13;" and a tab "&#9;".
        case '\n': case '\r': case '\t': buffer.append("&#" + (int) c + ";"); break;
        // An apostrophe is left as it is, because attribute values are always enclosed in double
        // quotes.
        default: buffer.append(c);
      }
    }
    return buffer.toString();
  }

  /**
   * Writes the values of one object as child elements of its element.
   */
  private static final class ElementWriter implements DataWriter {
    private final NodeContainer element;
    private final ObjectRefWriter ids;

    ElementWriter(NodeContainer element, ObjectRefWriter ids) {
      this.element = element;
      this.ids = ids;
    }

    public void putBoolean(String key, Boolean v) {
      element.addChild(newProp(key, "boolean", v == null ? null : v.toString()));
    }

    public void putBooleanValue(String key, boolean v) {
      // The primitive form boxes its value and delegates, so both forms produce the same prop.
      putBoolean(key, Boolean.valueOf(v));
    }

    public void putInteger(String key, Integer v) {
      element.addChild(newProp(key, "int", v == null ? null : v.toString()));
    }

    public void putIntValue(String key, int v) {
      putInteger(key, new Integer(v));
    }

    public void putString(String key, String v) {
      // A null string gives a prop whose value is null, and parse returns null for it.
      element.addChild(newProp(key, "string", v));
    }

    /**
     * A null collection is not written, so reading it keeps the default.
     */
    public void putCollection(String key, Collection v, ValueFilter filter) throws StoreException {
      if (v == null) {
        return;
      }
      CollectionElement collection = new CollectionElement();
      collection.setKey(key);
      for (Iterator it = v.iterator(); it.hasNext();) {
        // Items get no key and are written with the collection's filter. A null item becomes an
        // obj without type, or a prop with a null value.
        collection.addChild(toElement(null, it.next(), filter, ids));
      }
      element.addChild(collection);
    }

    public void putObject(String key, PreferenceValue t, EntryFactory factory) throws StoreException {
      element.addChild(toElement(key, t, factory, ids));
    }
  }

  /**
   * Creates the objects of one document. Each id gives one object, whether it is met first as a
   * reference or in full.
   */
  private static final class ModelReader {
    private final ConnectorRegistry registry;
    private final ParseContext context;
    private final Map elementsById = new HashMap();
    private final Map objectsById = new HashMap();

    ModelReader(XmlDocument document, ConnectorRegistry registry, ParseContext context) {
      this.registry = registry;
      this.context = context;
      // This breadth-first walk indexes every obj element before any object is built, so a ref can
      // resolve to an element that appears later in the document. If two obj elements share an id
      // number, the later one in the walk wins.
      List todo = new ArrayList();
      todo.add(document.root);
      while (!todo.isEmpty()) {
        NodeContainer node = (NodeContainer) todo.remove(0);
        if (node instanceof ObjectElement && ((ObjectElement) node).id != null) {
          elementsById.put(number(((ObjectElement) node).id), node);
        }
        for (Iterator it = node.iterator(); it.hasNext();) {
          todo.add(it.next());
        }
      }
    }

    /**
     * "_ID_3" and "_REF_3" both give "3".
     */
    private static String number(String id) {
      // With no underscore, lastIndexOf gives -1, and the whole id is used.
      return id.substring(id.lastIndexOf('_') + 1);
    }

    PreferenceValue toObject(NodeContainer node) throws StoreException {
      if (node instanceof RefElement) {
        String id = ((RefElement) node).id;
        // A null object is an element without id.
        if (id == null) {
          return null;
        }
        // The lookup uses only the number, so a ref "_REF_3" finds the obj with id "_ID_3".
        ObjectElement target = (ObjectElement) elementsById.get(number(id));
        if (target == null) {
          throw new StoreException("Reference '" + id + "' has no object.");
        }
        // A reference returns the shared instance without reading its values. Those are filled in
        // when toObject reaches the target's own element.
        return instance(target);
      }
      if (!(node instanceof ObjectElement)) {
        throw new StoreException("Element '" + node + "' is no object.");
      }
      ObjectElement element = (ObjectElement) node;
      // An obj without a type stands for null; toElement writes a null object this way.
      if (element.type == null) {
        return null;
      }
      PreferenceValue object = instance(element);
      ElementReader reader = new ElementReader(element, this);
      try {
        object.readFrom(reader);
      } catch (AppException e) {
        throw wrap(e);
      }
      try {
        // reportUnfetched runs after readFrom, so it can see which child elements the object took.
        reader.children.reportUnfetched(context);
      } catch (AppException e) {
        throw wrap(e);
      }
      return object;
    }

    private PreferenceValue instance(ObjectElement element) throws StoreException {
      // An obj without an id is never cached and gets a new instance on every call. With an id,
      // the first call creates the object and later calls reuse it.
      PreferenceValue object = element.id == null ? null : (PreferenceValue) objectsById.get(number(element.id));
      if (object == null) {
        try {
          // substring(1) drops the leading '@' of a type such as "@Name" before the registry
          // lookup.
          object = registry.create(element.type.substring(1));
        } catch (AppException e) {
          throw wrap(e);
        }
        if (element.id != null) {
          objectsById.put(number(element.id), object);
        }
      }
      return object;
    }
  }

  /**
   * Reads the values of one object from the child elements of its element.
   */
  private static final class ElementReader extends PreferenceStore {
    final ChildElementTracker children;
    private final ModelReader model;

    ElementReader(KeyedTypedEntry element, ModelReader model) {
      this.children = new ChildElementTracker(element);
      this.model = model;
    }

    private KeyedTypedEntry take(String key) throws ReadException {
      KeyedTypedEntry child = children.takeChild(key);
      if (child == null) {
        // A missing key is reported as a ReadException, which is a distinct type from the
        // StoreException that parse throws.
        throw new ReadException("No element found for key '" + key + "'.");
      }
      return child;
    }

    private static Object parse(KeyedTypedEntry entry, Class type) throws StoreException {
      // The element must be a prop whose type attribute matches the requested class. For example,
      // readInteger on a prop of type "string" fails here.
      if (!(entry instanceof PropertyElement) || !typeName(type).equals(entry.type)) {
        throw new StoreException("Value '" + entry + "' of type '" + typeName(type) + "' expected.");
      }
      String value = ((PropertyElement) entry).value;
      // A null value is returned as null for any type, and strings are returned without parsing.
      if (value == null || type == String.class) {
        return value;
      }
      if (type == Boolean.class) {
        // Boolean.valueOf never throws: any text other than "true", in any letter case, gives
        // false.
        return Boolean.valueOf(value);
      }
      try {
        // Text such as "abc" raises NumberFormatException, which reaches the caller wrapped in a
        // StoreException.
        return Integer.valueOf(value);
      } catch (NumberFormatException e) {
        throw new StoreException(e);
      }
    }

    public Boolean readBoolean(String key) throws StoreException {
      return (Boolean) parse(take(key), Boolean.class);
    }

    public Integer readInteger(String key) throws StoreException {
      return (Integer) parse(take(key), Integer.class);
    }

    public String readString(String key) throws StoreException {
      return (String) parse(take(key), String.class);
    }

    public PreferenceValue readEntry(String key, EntryFactory factory) throws StoreException {
      return model.toObject(take(key));
    }

    public Collection readCollection(String key, ValueFilter filter) throws StoreException {
      KeyedTypedEntry collection = take(key);
      if (!(collection instanceof CollectionElement)) {
        throw new StoreException("Collection '" + collection + "' expected.");
      }
      List values = new ArrayList();
      for (Iterator it = collection.iterator(); it.hasNext();) {
        KeyedTypedEntry element = (KeyedTypedEntry) it.next();
        // Items follow the same rule as the writer: with an EntryFactory filter they are resolved
        // as objects, otherwise parsed as simple values of filter.type.
        values.add(filter instanceof EntryFactory ? model.toObject(element) : parse(element, filter.type));
      }
      return values;
    }

    public void logError(ReadException exception) {
      // Errors go to the context shared by the whole ModelReader, the same context used for
      // reportUnfetched.
      model.context.reportError(exception);
    }
  }
}
