/*
 * Builds the repository browser's menu bar and tool bar from one set of actions created in the
 * constructor. Open calls the frame's chooseRepository, while refresh, log, annotate, filter,
 * subdirectories, remove, copy and create-directory come from RepoInfo factories bound to the
 * browser. Because the menu bar and tool bar share the same action objects, setBusy changes both
 * at once.
 */
package talvatra;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Menu bar and tool bar of the repository browser window.
 */
public final class RepositoryBrowserMenu {
  private final AppAction openAction;
  private final AppAction refreshAction;
  private final AppAction logAction;
  private final AppAction filterAction;
  private final AppAction subdirectoriesAction;
  private final AppAction removeAction;
  private final AppAction copyAction;
  private final AppAction createDirectoryAction;
  private final AppAction annotateAction;
  private final AppAction manageProfilesAction;

  public RepositoryBrowserMenu(final RepositoryBrowserFrame frame, RepoInfo browser) {
    this.openAction = new AppAction(RepositoryTexts.getOpenRepositoryLabel()) {
      public final void perform() {
        frame.chooseRepository();
      }
    };
    this.openAction.setDescription(RepositoryTexts.getOpenRepositoryDescription());
    // The manage-profiles entry is a DisabledAction built with the frame's task runner and window
    // context.
    this.manageProfilesAction = new DisabledAction(frame.listeners, WindowContext.ofWindow(frame));
    this.refreshAction = RepoInfo.cancelAction(browser);
    // One ServiceLocator, created with null, is shared by the log and annotate actions.
    ServiceLocator settings = new ServiceLocator(null);
    this.logAction = RepoInfo.logAction(browser, frame, settings);
    this.annotateAction = RepoInfo.annotateAction(browser, frame, settings);
    this.filterAction = RepoInfo.backAction(browser);
    this.subdirectoriesAction = RepoInfo.finishAction(browser);
    this.removeAction = RepoInfo.nextAction(browser);
    this.copyAction = RepoInfo.copyAction(browser);
    this.createDirectoryAction = RepoInfo.createDirectoryAction(browser);
  }

  public final JMenuBar createMenuBar(final RepositoryBrowserFrame frame) {
    JMenuBar menuBar = new JMenuBar();
    MnemonicAssigner mnemonics = MnemonicAssigner.create();

    JMenu repositoryMenu = new JMenu(RepositoryTexts.getRepositoryTitle());
    repositoryMenu.add(ActionFactory.createMenuItem(this.openAction));
    repositoryMenu.add(ActionFactory.createMenuItem(this.manageProfilesAction));
    repositoryMenu.addSeparator();
    // The Close item is built anew for each menu bar, unlike the action fields, and closes through
    // ApplicationFrame.handleClosing so the frame's close handling runs.
    repositoryMenu.add(ActionFactory.createMenuItem(new AppAction(DialogStrings.getClose()) {
      public final void perform() {
        ApplicationFrame.handleClosing(frame);
      }
    }));
    MenuUtil.addMenu(menuBar, repositoryMenu, mnemonics);

    JMenu viewMenu = new JMenu(RepositoryTexts.getViewTitle());
    viewMenu.add(ActionFactory.createMenuItem(this.refreshAction));
    viewMenu.add(ActionFactory.createMenuItem(this.filterAction));
    viewMenu.add(ActionFactory.createMenuItem(this.subdirectoriesAction));
    MenuUtil.addMenu(menuBar, viewMenu, mnemonics);

    JMenu modifyMenu = new JMenu(RepositoryTexts.getModifyTitle());
    modifyMenu.add(ActionFactory.createMenuItem(this.createDirectoryAction));
    modifyMenu.add(ActionFactory.createMenuItem(this.copyAction));
    modifyMenu.add(ActionFactory.createMenuItem(this.removeAction));
    MenuUtil.addMenu(menuBar, modifyMenu, mnemonics);

    JMenu queryMenu = new JMenu(RepositoryTexts.getQueryTitle());
    queryMenu.add(ActionFactory.createMenuItem(this.logAction));
    queryMenu.add(ActionFactory.createMenuItem(this.annotateAction));
    MenuUtil.addMenu(menuBar, queryMenu, mnemonics);

    // installMenu gets the mnemonic assigner before assignMnemonics is called, so anything it
    // registers there takes part in the same assignment.
    frame.installMenu(menuBar, mnemonics);
    mnemonics.assignMnemonics();
    return menuBar;
  }

  public final ToolBarModel createToolBar() {
    // "repositoryBrowser" is the identifier handed to ToolBarModel.create for this tool bar.
    ToolBarModel toolBar = ToolBarModel.create("repositoryBrowser");
    toolBar.addAction(this.openAction);
    toolBar.addAction(this.refreshAction);
    toolBar.addSeparator();
    toolBar.addAction(this.logAction);
    return toolBar;
  }

  /**
   * False while an operation runs: opening and refreshing wait until it has finished.
   */
  public final void setBusy(boolean enabled) {
    // Only open and refresh are toggled; every other action keeps its enabled state here, in the
    // menu and the tool bar alike.
    this.openAction.setEnabled(enabled);
    this.refreshAction.setEnabled(enabled);
  }
}
