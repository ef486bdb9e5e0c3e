package talvatra;

import java.util.Collections;
import java.util.List;

/**
 * The change source of the project actions: the selection of the main window, either files in the
 * table (the source) or directories in the tree. settings is the window's controller.
 */
public final class ProjectContext extends ActionContext {

  public final MainWindowController settings;
  private boolean source;
  private List files = Collections.EMPTY_LIST;
  private List directories = Collections.EMPTY_LIST;

  public ProjectContext(MainWindowController settings) {
    Preconditions.checkNotNull(settings);
    this.settings = settings;
  }

  /**
   * Called when the focus moves between table and tree or their selection changes. files holds
   * WorkingCopyNodes and directories EntryHolders.
   */
  public void setSelection(boolean source, List files, List directories) {
    this.source = source;
    this.files = files;
    this.directories = directories;
    fireChanged();
  }

  public boolean hasSource() {
    return this.source;
  }

  public boolean hasSelection() {
    return !(this.source ? this.files : this.directories).isEmpty();
  }

  public FileTargets createPanel() {
    return new FileTargets(this.files);
  }

  public ItemSelection createSource() {
    return new ItemSelection(this.directories);
  }

  /**
   * The selected WorkingCopyNode when exactly one file is selected, else null.
   */
  public Object getWorkingCopyNode() {
    return this.files.size() == 1 ? this.files.get(0) : null;
  }

  /**
   * The selected EntryHolder when exactly one directory is selected, else null.
   */
  public Object getEntryHolder() {
    return this.directories.size() == 1 ? this.directories.get(0) : null;
  }
}
