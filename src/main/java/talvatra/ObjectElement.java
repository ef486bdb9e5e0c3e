package talvatra;

/**
 * A stored object: its key, its type name and the id that references to it use.
 */
public final class ObjectElement extends KeyedTypedEntry {
  public String id;

  public ObjectElement() {
    super("obj");
  }

  public final void setProperty(String name, String value) {
    if (name.equals("id")) {
      id = value;
    } else {
      super.setProperty(name, value);
    }
  }

  public final String getProperty(String name) {
    if (name.equals("id")) {
      return id;
    }
    return super.getProperty(name);
  }
}
