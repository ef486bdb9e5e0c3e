package talvatra;

/**
 * Sets up the directory tree of a change report.
 */
public final class TreeSetup {

  /**
   * The table lists the changed files of the selected directory and of all its subdirectories.
   */
  public static void configure(TreeTablePanel tree) {
    tree.showTableRoot = true;
  }
}
