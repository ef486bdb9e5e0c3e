package talvatra;

import java.util.HashSet;
import java.util.List;

/**
 * The commit wizard for directories selected in the tree; its first page offers to recurse into
 * them. The directory list comes from applyState, which must run before any other method.
 */
public final class DirectorySelection extends FileSelectionBase {
  private List directories;

  public DirectorySelection(ServiceLocator locator) {
    super(new FileStatusProvider(locator, true));
  }

  public final void applyState(ProjectContext context) {
    applySettings(context.settings);
    directories = context.createSource().items;
  }

  public final FileSetSelection getSelection(boolean recurse) {
    return new FileSetSelection(new HashSet(directories), recurse, this);
  }

  public final UnversionedScanOperation createTreeModel(boolean recurse) {
    return new UnversionedScanOperation(directories, this, recurse);
  }

  public final CommitTask createTableModel(boolean recurse, CommitPacketHolder holder) {
    return new CommitTask(directories, recurse, this, holder);
  }
}
