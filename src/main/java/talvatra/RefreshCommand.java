package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

/**
 * Fills the transaction tree of a ColumnLayoutPanel from its layout and keeps the shown
 * repository, the path of the shown URL inside it and the message of the root node.
 */
public final class RefreshCommand {
  private static final Log log = LogFactory.getLog("talvatra.tmate");

  private final NodeTreeModel treeModel;
  private final RevisionNode root;
  private final ISVNAuthenticationManager authManager;
  private final ColumnLayoutPanel panel;
  private final TreeModelUpdater updater;
  public RepositoryUrl url;
  public ObservableFileNode target;
  private RefreshState resultState = RefreshState.ROOT;
  private RefreshSettings settings;

  public RefreshCommand(NodeTreeModel treeModel, RevisionNode root, ISVNAuthenticationManager authManager, ColumnLayoutPanel panel) {
    this.treeModel = treeModel;
    this.root = root;
    this.authManager = authManager;
    this.panel = panel;
    this.updater = new TreeModelUpdater(treeModel, new TreeNodeModel(this), LoadMode.FIRST_LEVEL);
  }

  /**
   * The path of the shown URL inside its repository, e.g. "/trunk"; changed paths are shown
   * relative to it.
   */
  public final RefreshState getResultState() {
    return resultState;
  }

  /**
   * A null URL empties the tree and says that no project is open. The repository root is asked
   * from the server; when that fails, paths are shown from the repository root and the error is
   * the root's message.
   */
  public final void setTarget(RepositoryUrl url, ObservableFileNode target, RefreshSettings settings) {
    this.url = url;
    this.target = target;
    // The shown nodes read the root's settings while painting; it changes with them in update.
    this.settings = settings;
    root.message = url == null ? TMateStrings.getNoProjectMessage() : null;
    resultState = RefreshState.ROOT;
    if (url != null) {
      try {
        SVNRepository repository = SVNRepositoryFactory.create(url.toSvnUrl());
        try {
          repository.setAuthenticationManager(authManager);
          SVNURL repositoryRoot = repository.getRepositoryRoot(true);
          resultState = url.path.relativeTo(RepositoryUrl.fromSvnUrl(repositoryRoot).path);
        } finally {
          repository.closeSession();
        }
      } catch (SVNException e) {
        log.warn(e.getMessage(), e);
        root.message = e.getMessage();
      }
      if (resultState == null) {
        resultState = RefreshState.ROOT;
      }
    }
    update();
  }

  public final void setMessage(String message) {
    root.message = message;
    update();
  }

  /**
   * Rebuilds the tree from the panel's entries on the event thread.
   */
  public final void update() {
    EdtUtils.runLater(new Runnable() {
      public final void run() {
        root.settings = settings;
        root.setNode(target != null ? panel.listeners : null);
        updater.refresh(root);
        treeModel.nodeStructureChanged(root);
      }
    });
  }

  /**
   * Enables the tree once the pending rebuilds are done, if a repository is shown.
   */
  public final void requestEnable() {
    EdtUtils.runLater(new Runnable() {
      public final void run() {
        panel.tree.setEnabled(target != null);
      }
    });
  }

  public final void enableWhenDone() {
    update();
    requestEnable();
  }
}
