package talvatra;

import java.util.List;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;

/**
 * The commit wizard: a message page, then a confirmation page that is filled in the background
 * with the smart commit changes and the collected commit items. Subclasses supply the files and the
 * operations on them.
 */
public abstract class FileSelectionBase extends CommitController implements ItemsListener {
  public final FileStatusProvider options;
  private final CommitItemsPanel items = new CommitItemsPanel();
  private MainWindowController controller;
  public CommitPacketHolder packet;

  public FileSelectionBase(FileStatusProvider options) {
    super(InputFailureHandler.getInstance());
    this.options = options;
    this.title = options.getTitle();
    addPage(options);
    addPage(items);
  }

  /**
   * Takes the files or directories to commit from the main window's selection.
   */
  public abstract void applyState(ProjectContext context);

  public abstract FileSetSelection getSelection(boolean recurse);

  public abstract UnversionedScanOperation createTreeModel(boolean recurse);

  public abstract CommitTask createTableModel(boolean recurse, CommitPacketHolder holder);

  public final void applySettings(MainWindowController controller) {
    this.controller = controller;
    this.packet = null;
    options.load();
  }

  public final void itemsChanged(List unversioned, List missing) {
    items.setChangeLists(unversioned, missing);
  }

  public final void setPacket(CommitPacketHolder holder, LocalPath root) {
    this.packet = holder;
    items.setCommitItems(holder, root);
  }

  /**
   * Back releases the packet collected on Next, so that the next Next collects afresh; Finish
   * leaves it to the commit.
   */
  public void pageLeft() {
    if (!finishing && packet != null) {
      ProjectCommandTask.runOperation(controller, new CommitCancelHandler(packet));
      packet = null;
    }
    super.pageLeft();
  }

  /**
   * Shows the confirmation page, then scans (with smart commit) and collects the commit items in
   * the background; the page is filled once both are done.
   */
  public final void collect(final boolean smartCommit) {
    items.onEnter(this);
    pageEntered();
    final boolean recurse = options.isRecursive();
    ProjectCommandTask.runOperation(controller, new Operation() {
      public void execute(LocalPath root, ClientFactory clients, ProgressListener progress, ResultCallback callback) throws SVNException {
        if (smartCommit) {
          createTreeModel(recurse).execute(root, clients, progress, callback);
        }
        getSelection(recurse).execute(root, clients, progress, callback);
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            items.applyTo(FileSelectionBase.this);
          }
        });
      }
    });
  }
}
