package talvatra;

/**
 * Names objects for log messages: "SortedTableModel@1b2c3d".
 */
public final class ObjectNames {
  public static final String describe(Object o) {
    String name = o.getClass().getName();
    return name.substring(name.lastIndexOf('.') + 1) + ObjectIds.shortId(o);
  }
}
