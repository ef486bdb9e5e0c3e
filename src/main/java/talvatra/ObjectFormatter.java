package talvatra;

/**
 * Describes objects for log and error messages: the class name and identity hash, with the
 * elements of an array in brackets.
 */
public final class ObjectFormatter {
  private ObjectFormatter() {
  }

  public static String format(Object object) {
    if (object == null) {
      return "null";
    }
    if (object instanceof Object[]) {
      Object[] items = (Object[]) object;
      StringBuffer buffer = new StringBuffer("[");
      for (int i = 0; i < items.length; i++) {
        if (i > 0) {
          buffer.append(", ");
        }
        buffer.append(format(items[i]));
      }
      return buffer.append("]").toString();
    }
    return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
  }
}
