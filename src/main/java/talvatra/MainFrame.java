package talvatra;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The main window: one project's working copy as a directory tree and a file table, with the menu
 * bar, toolbar and popups of MainWindowMenuBuilder. treeController holds the project state.
 */
public final class MainFrame extends ApplicationFrame implements TaskRunnerWindow, DocumentView {

  public final WindowContext windowContext;
  public final ServiceLocator actionHandler;
  public final MainWindowController treeController;
  public final MainWindowMenuBuilder treeBundle;
  private final TreeTablePanel treeTable;
  private final StatusBar statusBar;
  private final StatusBarProgress statusDisplay;
  private FileRootSettings currentItem;
  private Cursor savedCursor;

  /**
   * windowContext and actionHandler come first, because the controller reads them, and the
   * controller before the menus, which read its fields.
   */
  public MainFrame(FrameContext frameContext) {
    super(frameContext);
    this.windowContext = WindowContext.ofWindow(this);
    this.actionHandler = new ServiceLocator(this);
    this.treeController = new MainWindowController(this);
    this.treeTable = new TreeTablePanel(new ColumnDescriptor[] {
        new FileNameColumn(), new FileStateColumn(), new IdAccessor(), new ColumnComparator(), new NodeColumn(), new RevisionColumnComparator(), new SimpleNameComparator(),
        new TransactionColumn(), new EolColumn(), new KeywordsColumn(), new BooleanFlagComparator(), new FlagColumn()
      }, new NodeRenderer(this.treeController), new FileNameColumn());
    this.treeController.dataModel = new VisibleColumnsTracker(this.treeTable.getTableView(), null, new Runnable() {
      public final void run() {
        // The chosen columns are kept in the open project's settings.
        if (currentItem != null) {
          currentItem.getSettings().getColumnSelection(treeController.dataModel).storeFrom(treeController.dataModel);
        }
      }
    });
    trackSelection();
    this.statusBar = new StatusBar(this);
    this.statusDisplay = new StatusBarProgress(this.statusBar);
    this.treeBundle = new MainWindowMenuBuilder(this, this.treeController);
    this.treeController.treeState.addListener(new RepositoryUrlStatus(this.treeController, this.statusBar.panel));
    installPopups();
    initComponents();
    this.treeController.workspace.addListener(this);
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("activeWindow", new ActivationListener(this, RefreshManager.getInstance().registry) {
      public final boolean isEnabledNow() {
        return currentItem != null && treeController.workspace.isIdle();
      }

      public final void onActivated() {
        reloadToDepth();
      }

      public final Activation getRefreshType() {
        return actionHandler.getOptions().getFrameActivation();
      }
    });
    setTitle("TalvaTra");
    applyBounds(AppSettings.getInstance().getWindowBounds().getMain());
  }

  /**
   * Asks whether to close a window while tasks are still running in it.
   */
  public static final boolean confirmClose(ApplicationFrame frame) {
    return WindowContext.ofWindow(frame).matches("There are still tasks running. Do you really want to close the window?", "Close", "Close", false);
  }

  /**
   * Shows settings as the open project, or no project for null. The caller loads it afterwards.
   */
  public final void open(FileRootSettings settings) {
    this.currentItem = settings;
    this.treeController.open(settings);
    if (settings != null) {
      settings.getSettings().applyColumns(this.treeController.dataModel);
      this.treeTable.showTableRoot = settings.getFileFilter().viewRecursive;
    }
    this.treeTable.fileFilter = settings != null ? settings.getFileFilter() : null;
    setTitle(settings != null ? settings.getRootPath() + " - TalvaTra" : "TalvaTra");
    if (settings != null) {
      ProjectSettings.getInstance().setLastUsedProject(settings);
    }
  }

  /**
   * Shows the scanned working copy state; null clears the view.
   */
  public final void showState(EntryHolder state) {
    this.treeTable.setRoot(state);
    this.treeController.treeState.fireChanged();
  }

  /**
   * The project actions follow the selection of the table or of the tree, whichever was used last.
   */
  private void trackSelection() {
    this.treeTable.getTree().addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(TreeSelectionEvent e) {
        updateSelection(false);
      }
    });
    this.treeTable.getTableView().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public final void valueChanged(ListSelectionEvent e) {
        // A row that the table restores while it lists new items leaves the actions where they were.
        updateSelection(!treeTable.listing || treeController.treeState.hasSource());
      }
    });
    this.treeTable.getTree().addFocusListener(new FocusAdapter() {
      public final void focusGained(FocusEvent e) {
        updateSelection(false);
      }
    });
    this.treeTable.getTableView().addFocusListener(new FocusAdapter() {
      public final void focusGained(FocusEvent e) {
        updateSelection(true);
      }
    });
  }

  /**
   * The directory popup on the tree, the file popup on the table; Enter and a double-click on the
   * table open the selected files as the Edit menu's first item does.
   */
  private void installPopups() {
    final JPopupMenu directoryPopup = this.treeBundle.createDirectoryPopup();
    this.treeTable.getTree().popupProvider = new PopupMenuProvider() {
      public final JPopupMenu getPopupMenu(ContextMenuTree tree) {
        return directoryPopup;
      }
    };
    final SelectionTable table = this.treeTable.getTableView();
    TableMenus.install(table, this.treeBundle.createFilePopup());
    final AppAction open = this.treeBundle.sidebarAction;
    table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(open.getKeyStroke(), "open");
    table.getActionMap().put("open", open);
    table.addMouseListener(new MouseAdapter() {
      public final void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0 && open.isEnabled()) {
          open.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "open"));
        }
      }
    });
  }

  private void updateSelection(boolean source) {
    List directories = new ArrayList();
    for (Iterator i = TreeSelections.selectedNodes(this.treeTable.getTree()).iterator(); i.hasNext();) {
      Object node = i.next();
      if (node instanceof NodeRef) {
        directories.add(((NodeRef) node).value);
      }
    }
    this.treeController.treeState.setSelection(source, TableRows.getSelectedRowList(this.treeTable.getTableView()), directories);
  }

  public final FileRootSettings getCurrentItem() {
    return this.currentItem;
  }

  public final TreeTablePanel getTreeTable() {
    return this.treeTable;
  }

  public final boolean isModified() {
    return false;
  }

  /**
   * Loads the current project again, or closes it when it is no longer a known project.
   */
  public final void reload() {
    if (this.currentItem == null || !ProjectSettings.getInstance().getProjects().contains(this.currentItem)) {
      open(null);
      showState(null);
      return;
    }
    this.treeController.workspace.selectionChanged(ProjectCommandTask.createOperation(this.treeController, ProjectLoader.createReloader(this)));
  }

  /**
   * Reloads the project, or the selected directory, to the depth the refresh settings give.
   */
  public final void reloadToDepth() {
    Depth depth = this.actionHandler.getOptions().getType();
    Object selected = this.treeTable.getTree().getLastSelectedPathComponent();
    if (this.currentItem == null) {
      return;
    }
    if (depth == Depth.ROOT || !(selected instanceof NodeRef)) {
      ProjectCommandTask.runOperation(this.treeController, ProjectLoader.createReloader(this));
    } else {
      ProjectCommandTask.runOperation(this.treeController, ProjectLoader.createReloaderFor(this, (EntryHolder) ((NodeRef) selected).value, depth == Depth.SELECTED_RECURSIVE));
    }
  }

  public final ApplicationFrame getDocument() {
    return this;
  }

  public final JComponent createContentPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(this.treeController.getTreeModel().getComponent(), BorderLayout.NORTH);
    // The working copy on top, the output of the commands run on it below.
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.treeTable.treeScroll, this.treeTable.tableScroll);
    // The tree is empty when the window opens, so its width is set rather than taken from it.
    split.setDividerLocation(200);
    // Below them the output of the commands and the TMate transactions of the repository.
    JSplitPane bottom = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new ContextMenuProvider(this.treeController.output.tree.treeView), this.treeController.statusPanel.createPanel(new ColumnCollection()));
    bottom.setResizeWeight(0.5);
    JSplitPane outputSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, split, bottom);
    outputSplit.setResizeWeight(0.8);
    panel.add(outputSplit, BorderLayout.CENTER);
    panel.add(this.statusBar.panel, BorderLayout.SOUTH);
    return panel;
  }

  public final JMenuBar buildMenuBar() {
    return this.treeBundle.createMenuBar();
  }

  public final ToolBarModel buildToolBar() {
    return this.treeBundle.createToolBar();
  }

  public final DocumentView getUiHandler() {
    return this;
  }

  public final ProgressListener getModel() {
    return this.statusDisplay;
  }

  public final Performable getPerformable() {
    return this.statusDisplay;
  }

  /**
   * Enters the busy state: the project actions are disabled until dispose2().
   */
  public final void refresh() {
    this.savedCursor = getCursor();
    this.statusDisplay.showBusy(DialogStrings.appendSpacedEllipsis("Please wait"));
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    this.treeBundle.setBusy(false);
  }

  public final void dispose2() {
    setCursor(this.savedCursor);
    this.statusDisplay.clear();
    this.treeBundle.setBusy(true);
  }

  public final boolean canClose() {
    if (this.treeController.workspace.isIdle())
      return true;
    return confirmClose(this);
  }

  /**
   * The project list no longer reaches this window.
   */
  public final void onClosed() {
    this.treeBundle.refresh();
  }
}
