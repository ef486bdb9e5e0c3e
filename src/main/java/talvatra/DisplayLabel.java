package talvatra;

import javax.swing.Icon;

/**
 * A leaf of the output tree: a file name and the directory it is in.
 */
public final class DisplayLabel extends IconTextItem {
  private final String name;
  private final String directory;

  public DisplayLabel(String name, String directory) {
    this.name = name;
    this.directory = directory;
  }

  public final Icon getIcon() {
    return null;
  }

  /**
   * Example: "Main.java (src)"; files in the root show the name alone.
   */
  public final String getText() {
    if (directory == null || directory.length() == 0) {
      return name;
    }
    return name + " (" + directory + ")";
  }
}
