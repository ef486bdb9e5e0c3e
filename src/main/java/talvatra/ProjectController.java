package talvatra;

/**
 * Loads the changes the filter chooses into the change tree.
 */
public final class ProjectController implements Task {
  private final SplitPaneLayout2 tree;
  public ProjectFilter filter;

  public ProjectController(ReportRunner runner, SplitPaneLayout2 tree, TextPairEditor editor) {
    Preconditions.checkNotNull(tree);
    this.tree = tree;
  }

  public final void run() {
    tree.applyChanges(filter.getChanges());
  }
}
