/*
 * Window for browsing a repository. Its content, menu and toolbar are built around a
 * repository-info component and a status bar, and tasks run through a modal task runner that has
 * the frame registered as a listener. refresh() and dispose2() switch the frame into and out of a
 * busy state. Choosing a repository uses a selection panel that is built once, and the choice
 * updates the info component and the window title.
 */
package talvatra;

import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

public final class RepositoryBrowserFrame extends ApplicationFrame implements OperationCallback, TaskRunnerWindow, DocumentView {
  private final RepoInfo actionStates;
  
  private final RepositoryBrowserMenu menuBuilder;
  
  public final ModalTaskRunner listeners = new ModalTaskRunner(this);
  
  private final StatusBar toolbarHandler;
  
  private final StatusBarProgress statusDisplay;
  
  private ToolPanel rootNode;
  
  private Cursor savedCursor;
  
  public RepositoryBrowserFrame(FrameContext clientContext) {
    super(clientContext);
    // The order matters: menuBuilder takes actionStates, and statusDisplay takes toolbarHandler,
    // so both must exist first.
    this.actionStates = new RepoInfo(this);
    this.toolbarHandler = new StatusBar(this);
    this.statusDisplay = new StatusBarProgress(this.toolbarHandler);
    this.menuBuilder = new RepositoryBrowserMenu(this, this.actionStates);
    initComponents();
    this.listeners.addListener(this);
    setTitle(RepositoryTexts.getNamedRepositoryTitle(""));
    applyBounds(AppSettings.getInstance().getWindowBounds().getRepositoryBrowser());
  }
  
  public final void onResult(OperationHandler resultHandler) {
    this.listeners.selectionChanged(resultHandler);
  }
  
  public final void onCancel() {
    // chooseRepository asserts it runs on the event dispatch thread, so the cancel handling is
    // queued there.
    SwingUtilities.invokeLater(new Runnable() {
          public final void run() {
            RepositoryBrowserFrame.this.chooseRepository();
          }
        });
  }
  
  public final JComponent createContentPanel() {
    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowRightStretched();
    builder.addRowRight();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addComponent(this.actionStates.getComponent(), 0, 0);
    builder.addComponent(this.toolbarHandler.panel, 2, 0);
    return builder.panel;
  }
  
  public final JMenuBar buildMenuBar() {
    return this.menuBuilder.createMenuBar(this);
  }
  
  public final ToolBarModel buildToolBar() {
    return this.menuBuilder.createToolBar();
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
  
  public final void refresh() {
    // The current cursor is saved so that dispose2() can restore it.
    this.savedCursor = getCursor();
    this.statusDisplay.showBusy(DialogStrings.appendSpacedEllipsis("Please wait"));
    // Cursor type 3 is Cursor.WAIT_CURSOR.
    setCursor(Cursor.getPredefinedCursor(3));
    // The menu and info component get false here and true in dispose2().
    this.menuBuilder.setBusy(false);
    this.actionStates.setBusy(false);
  }
  
  public final void dispose2() {
    // Restores the cursor saved by the last refresh(); before any refresh the saved value is null.
    setCursor(this.savedCursor);
    this.statusDisplay.clear();
    this.menuBuilder.setBusy(true);
    this.actionStates.setBusy(true);
  }
  
  public final boolean canClose() {
    // Closing while a task is running needs the user's confirmation.
    if (this.listeners.isIdle())
      return true; 
    return MainFrame.confirmClose(this);
  }
  
  public final void onClosed() {}
  
  public final ApplicationFrame getDocument() {
    return this;
  }

  public final boolean isModified() {
    return false;
  }

  /**
   * Lists the shown repository again.
   */
  public final void reload() {
    // Dispatches the info component's current revision again.
    this.actionStates.dispatch(this.actionStates.revision);
  }
  
  public final void setRepository(RepositoryProfile info) {
    this.actionStates.update(info, null, null);
    // A null profile clears the info component and sets the title with "None".
    String shortName = null;
    if (info != null) {
      shortName = RepositoryTexts.getNamedRepositoryTitle(info.getRepository().toDecodedString());
    } else {
      shortName = RepositoryTexts.getNamedRepositoryTitle("None");
    } 
    setTitle(shortName);
  }
  
  public final void chooseRepository() {
    EdtUtils.assertEventThread();
    // The panel is created on the first call and reused, so later dialogs start from its previous
    // state.
    if (this.rootNode == null)
      this.rootNode = new ToolPanel(this.listeners, WindowContext.ofWindow(this)); 
    // If the dialog check fails, the repository stays unchanged.
    if (!Dialogs.showAndCheck(this.rootNode, this))
      return; 
    setRepository(this.rootNode.getSelection());
  }
}
