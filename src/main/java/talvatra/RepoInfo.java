package talvatra;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.tmatesoft.svn.core.SVNException;

/**
 * The repository browser: the directory tree of a repository profile at a revision, HEAD for
 * null. Directories are listed from the repository when they are first expanded.
 */
public final class RepoInfo extends ActionContext {
  public final OperationCallback callback;
  public final WindowContext windowContext;
  public final ClientFactory clientFactory;
  public final TreeTablePanel treePanel;
  private final SelectionContext selection;
  private final JComponent component;
  private RepositoryProfile profile;
  public Long revision;
  /**
   * True from dispatching loadSelection's task until it has listed the tree again.
   */
  private boolean loading;

  public RepoInfo(OperationCallback callback) {
    this.callback = callback;
    windowContext = callback instanceof Window ? WindowContext.ofWindow((Window)callback) : WindowContext.getDefault();
    clientFactory = ClientBundles.getInstance().forProject(windowContext);
    treePanel = new TreeTablePanel(RepositoryFileColumn.createColumns(), new RevisionNodeRenderer(), new RepositoryFileColumn(ColumnHeaders.nameHeader(), 0));
    treePanel.childProvider = new TreeChildrenProvider(treePanel, callback, this);
    // Files from subdirectories start shown, as the toggle starts checked.
    treePanel.showTableRoot = true;
    selection = new SelectionContext(this, treePanel, callback);
    component = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new ContextMenuProvider(treePanel.getTree()),
        TableScrollPane.create(treePanel.getTableView()));
    // The tree is empty when the window opens, so its width is set rather than taken from it.
    ((JSplitPane) component).setDividerLocation(200);
    // Whenever the selection or the listed tree changed, after the operations started meanwhile.
    final Runnable load = new Runnable() {
      public final void run() {
        loadSelection();
      }
    };
    treePanel.getTree().addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(TreeSelectionEvent e) {
        EdtUtils.runLater(load);
      }
    });
    treePanel.getTree().getModel().addTreeModelListener(new TreeModelListener() {
      public final void treeNodesChanged(TreeModelEvent e) {
      }

      public final void treeNodesInserted(TreeModelEvent e) {
        EdtUtils.runLater(load);
      }

      public final void treeNodesRemoved(TreeModelEvent e) {
      }

      public final void treeStructureChanged(TreeModelEvent e) {
        EdtUtils.runLater(load);
      }
    });
  }

  public static final AppAction backAction(RepoInfo browser) {
    return browser.bind(new ResultFilter(browser.windowContext));
  }

  public static final AppAction nextAction(RepoInfo browser) {
    return browser.bind(new ItemFilter(browser.windowContext));
  }

  public static final AppAction finishAction(RepoInfo browser) {
    return browser.bind(new ChangeViewItem());
  }

  public static final AppAction logAction(RepoInfo browser, DocumentView view, ServiceLocator settings) {
    return browser.bind(new EventHandler(view, settings, settings));
  }

  public static final AppAction annotateAction(RepoInfo browser, DocumentView view, ServiceLocator settings) {
    return browser.bind(new ProjectContextAction(view, settings));
  }

  /**
   * Copies the selected directory, at the shown revision, to another path of the repository with
   * a commit message.
   */
  public static final AppAction copyAction(final RepoInfo browser) {
    ContextAction2 action = new ContextAction2() {
      public final boolean isApplicable(SelectionContext context) {
        return context.getSelectedNode() != null;
      }

      public final void perform(SelectionContext context) {
        BrowserCopyDialog panel = new BrowserCopyDialog();
        panel.setRevision(context.getSelectedNode().getPath());
        if (context.getLocation().contains(panel)) {
          context.dispatch(panel.createTask(browser.profile, browser.revision, browser.clientFactory, browser.windowContext));
        }
      }
    };
    action.setName(DialogStrings.appendEllipsis(CopyStrings.getCopyName()));
    return browser.bind(action);
  }

  /**
   * Creates a directory, named in a dialog, below the selected directory at HEAD with a commit
   * message, then lists the selected directory again.
   */
  public static final AppAction createDirectoryAction(final RepoInfo browser) {
    ContextAction2 action = new ContextAction2() {
      public final boolean isApplicable(SelectionContext context) {
        return context.getSelectedNode() != null && context.getId() == null;
      }

      public final void perform(SelectionContext context) {
        SvnNode node = context.getSelectedNode();
        DirectoryNamePanel panel = new DirectoryNamePanel(node.getPath());
        if (context.getLocation().contains(panel)) {
          context.dispatch(new ExportCommand(browser.profile, panel.getPath(), panel.getMessage(), browser.clientFactory,
              browser.windowContext, browser.taskFor(node)));
        }
      }
    };
    action.setName(DialogStrings.getCreateDirectory());
    return browser.bind(action);
  }

  /**
   * Lists the whole tree again.
   */
  public static final AppAction cancelAction(final RepoInfo browser) {
    AppAction action = new AppAction() {
      public final void perform() {
        browser.dispatch(browser.revision);
      }
    };
    action.setName(RefreshStrings.getRefreshLabel());
    action.setDescription(RefreshStrings.getRefreshDescription());
    return action;
  }

  public final JComponent getComponent() {
    return component;
  }

  /**
   * Shows the profile's repository at the revision and lists it down to the path; null shows
   * nothing.
   */
  public final void update(RepositoryProfile profile, RepositoryPath path, Long revision) {
    this.profile = profile;
    this.revision = revision;
    if (profile == null) {
      treePanel.setRoot(null);
    } else {
      WorkingCopy root = new WorkingCopy(profile, revision);
      treePanel.setRoot(root);
      RefreshState target = path == null ? null : path.isDirectory() ? (RefreshState)path : path.getParent();
      callback.onResult(ChainedOperation.create(root, revision, target, clientFactory, windowContext, treePanel));
    }
    fireChanged();
  }

  /**
   * Shows the same repository at another revision, keeping the selected path.
   */
  public final void dispatch(Long revision) {
    update(profile, getSelectedItem(), revision);
  }

  public final void dispatch(OperationHandler operation) {
    callback.onResult(operation);
  }

  public final void clear() {
    update(null, null, null);
  }

  /**
   * False while an operation runs: the tree and the browser's actions are disabled meanwhile.
   */
  public final void setBusy(boolean enabled) {
    treePanel.setTreeEnabled(enabled);
    selection.setEnabled(enabled);
  }

  /**
   * The same as setBusy, for pages that enable the browser as a whole.
   */
  public final void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    setBusy(enabled);
  }

  /**
   * The path of the selected directory, or null.
   */
  public final RepositoryPath getSelectedItem() {
    SvnNode node = selection.getSelectedNode();
    return node != null ? node.getPath() : null;
  }

  public final RepositoryProfile getRepositoryProfile() {
    return profile;
  }

  public final RepositoryUrl getRepository() {
    return profile.getRepository();
  }

  public final boolean hasPendingChanges() {
    return profile != null;
  }

  /**
   * Lists the selected directory when it is not listed yet and, while files from subdirectories
   * are shown, every directory below it, so the table shows their files. It waits until the root
   * is listed, and after a failed listing until the next one that works.
   */
  public final void loadSelection() {
    final SvnNode node = selection.getSelectedNode();
    final WorkingCopy root = node != null ? (WorkingCopy) NodeUtil.findRoot(node) : null;
    if (loading || root == null || !root.loaded || root.error != null || !needsLoad(node)) {
      return;
    }
    loading = true;
    callback.onResult(new RepositoryTask2(clientFactory, windowContext) {
      public final void execute(ClientFactory factory, ProgressListener progress, ResultCallback result) throws SVNException {
        RepositoryScanner scanner = RepositoryScanner.of(node);
        try {
          // Listing stops once one listing failed, also one that ran just before.
          for (List nodes = Collections.singletonList(node); root.error == null && !nodes.isEmpty();) {
            List below = new ArrayList();
            for (Iterator i = nodes.iterator(); i.hasNext();) {
              SvnNode directory = (SvnNode) i.next();
              if (!directory.loaded) {
                scanner.scan(revision, Collections.singleton(directory), factory.authManager, progress, result);
              }
              for (int c = 0; treePanel.showTableRoot && c < directory.getCount(); c++) {
                below.add(directory.selectIndex(c));
              }
            }
            nodes = below;
          }
        } finally {
          new TreeExpansionTask(root, treePanel, new Runnable() {
            public final void run() {
              loading = false;
            }
          }, null).run();
        }
      }
    });
  }

  private boolean needsLoad(SvnNode node) {
    if (!node.loaded) {
      return true;
    }
    for (int i = 0; treePanel.showTableRoot && i < node.getCount(); i++) {
      if (needsLoad((SvnNode) node.selectIndex(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Lists the directories below the node.
   */
  public final RepositoryTask2 createLoadTask(SvnNode node) {
    return ChainedOperation.create(node, revision, null, clientFactory, windowContext, treePanel);
  }

  public final RepositoryTask2 taskFor(SvnNode node) {
    return createLoadTask(node);
  }

  private AppAction bind(ContextActionBase action) {
    selection.addAction(action);
    return action;
  }
}
