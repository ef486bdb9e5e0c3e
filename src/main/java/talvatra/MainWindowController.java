package talvatra;

import java.util.Collections;

import javax.swing.SwingUtilities;

/**
 * Controller of the main window. It holds the open working copy and the models and services the
 * project actions reach through ProjectContext.settings.
 */
public final class MainWindowController implements PrimaryActionFactory {

  /**
   * The main window this controller belongs to.
   */
  public final MainFrame options;
  /**
   * Runs the project's operations one at a time, modal over the main window.
   */
  public final ModalTaskRunner workspace;
  public final ProjectContext treeState;
  public final TMateManager statusPanel;
  /**
   * Shows the events of the commands run on the project.
   */
  public final OutputPanel output;
  /**
   * Columns of the file table; set by the main window before its menus are built.
   */
  public VisibleColumnsTracker dataModel;
  /**
   * Null while no project is open.
   */
  public WorkingCopyRef projectContext;
  private final ToolBarModel treeToolBar;

  /**
   * frame.windowContext and frame.actionHandler must be set, because TMate reads them here.
   */
  public MainWindowController(MainFrame frame) {
    Preconditions.checkNotNull(frame);
    this.options = frame;
    this.workspace = new ModalTaskRunner(frame);
    this.treeState = new ProjectContext(this);
    this.treeToolBar = ToolBarModel.create("tree");
    this.output = new OutputPanel();
    this.statusPanel = new TMateManager(this, frame.actionHandler);
  }

  /**
   * The first toolbar button: a popup of the known projects.
   */
  public final AppAction createAction() {
    return new ProjectSwitchAction(this);
  }

  /**
   * Makes settings the open project; a null settings closes it. TMate follows in the background.
   */
  public final void open(FileRootSettings settings) {
    this.projectContext = settings != null ? new WorkingCopyRef(settings.root, this) : null;
    this.treeState.setSelection(false, Collections.EMPTY_LIST, Collections.EMPTY_LIST);
    this.workspace.submit(this.statusPanel.createUpdateTask(settings, getEnvironment()));
  }

  public final LocalPath getSession() {
    return this.projectContext.createLocator();
  }

  public final WindowContext getEnvironment() {
    return this.options.windowContext;
  }

  /**
   * The working-copy options (ignores, line separator, commit times) are the open project's.
   */
  public final ClientFactory createClient() {
    ClientFactory client = ClientBundles.getInstance().forProject(getEnvironment());
    FileRootSettings project = this.options.getCurrentItem();
    if (project != null) {
      project.getSettings().applyLayout(client.repository);
    }
    return client;
  }

  /**
   * The directory tree's toolbar; the menu builder adds the view filters to it.
   */
  public final ToolBarModel getTreeModel() {
    return this.treeToolBar;
  }

  public final boolean isBusy() {
    return !this.workspace.isIdle();
  }

  /**
   * Called from the scanning thread once the working copy state is known; the window shows it
   * later on the event thread. A state for a closed project is ignored.
   */
  public final void scheduleRefresh(final WorkingCopyRef ref) {
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        if (ref == MainWindowController.this.projectContext) {
          MainWindowController.this.options.showState(ref.state);
        }
      }
    });
  }
}
