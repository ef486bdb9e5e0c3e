package talvatra;

/**
 * The output of the commands run on a project: one tree entry per command, newest first.
 */
public final class OutputPanel {
  public final StatusTree tree = new StatusTree();

  /**
   * Adds an entry with the title at the top and returns the synchronizer that fills it.
   */
  public final ItemTreeSynchronizer lookupPath(String title) {
    return ItemTreeSynchronizer.create(tree, title);
  }
}
