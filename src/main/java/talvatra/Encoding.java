package talvatra;

/**
 * Title of the entry chooser, naming the directory its entries come from.
 */
public final class Encoding {

  /**
   * An empty path gives the plain title.
   */
  public static final String of(String localPath) {
    return localPath.length() == 0 ? "Select Entries" : "Select Entries of '" + localPath + "'";
  }
}
