/*
 * Named node carrying an interned key and type that can be set and read by property name, and
 * printed as key(type).
 */
package talvatra;

public abstract class KeyedTypedEntry extends NamedNode {

  public String key;
  public String type;

  public KeyedTypedEntry(String name) {
    super(name);
  }

  public final void setKey(final String cst) {
    key = TextUtils.intern(cst);
  }

  public final void setType(final String cst) {
    type = TextUtils.intern(cst);
  }

  public final String toString() {
    return new StringBuffer().append(key).append("(").append(type).append(")").toString();
  }

  /**
   * Names other than key and type are ignored here, and getProperty returns null for them.
   */
  public void setProperty(String name, String value) {
    if (name.equals("key")) {
      setKey(value);
    } else if (name.equals("type")) {
      setType(value);
    }
  }

  public String getProperty(String name) {
    if (name.equals("key")) {
      return key;
    } else if (name.equals("type")) {
      return type;
    }

    return null;
  }
}
