package talvatra;

/**
 * What a refresh scans: the whole project, the selected directory with all below it, or the
 * selected directory as far as the view shows it.
 */
public final class Depth implements Named {
  public static final Depth ROOT = new Depth("root", "Whole project");
  public static final Depth SELECTED_RECURSIVE = new Depth("selectedRecursive", "Selected directory, recursively");
  public static final Depth SELECTED_VIEW = new Depth("selectedView", "Selected directory, as shown");

  private static final Depth[] ALL = {ROOT, SELECTED_RECURSIVE, SELECTED_VIEW};

  private final String key;
  private final String label;

  private Depth(String key, String label) {
    this.key = key;
    this.label = label;
  }

  public final String getName() {
    return label;
  }

  /**
   * The stored key.
   */
  public final String toString() {
    return key;
  }

  public static void store(DataWriter writer, String key, Depth depth) throws StoreException {
    EnumPreferences.write(writer, key, depth);
  }

  public static Depth load(PreferenceSource reader, String key, Depth defaultDepth) throws StoreException {
    return (Depth) EnumPreferences.read(reader, key, defaultDepth, ALL);
  }
}
