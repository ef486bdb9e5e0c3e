/*
 * Builds every action of the main window once, in the constructor, then lays the same action
 * objects out in the menu bar, the tool bar and the file and directory popups. Each action goes to
 * either the tree state object or shortcuts, chosen by which registerAction overload its static
 * type selects. Twelve actions exist only when the license check passes and stay null otherwise,
 * and every layout method skips a null one. setBusy switches both registries at once, while
 * refresh only unregisters updater.
 */
package talvatra;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

public final class MainWindowMenuBuilder {
    private final MainFrame app;
    /**
     * The tree controller's treeState; it receives every action registered through the
     * ContextActionBase overload and also has sidebarAction as a listener.
     */
    private final ProjectContext eventBus;
    /**
     * Wraps the main frame and collects every action registered through the TypedAction overload.
     * It starts enabled, and setBusy toggles it together with eventBus.
     */
    public final DelegatingItem shortcuts;
    /**
     * Never passed to registerAction; it appears in the menu built by createFileMenu, and refresh
     * unregisters it.
     */
    private final OpenProjectAction updater;
    private final AppAction updateAction;
    private final AppAction helpAction;
    private final AppAction logoutAction;
    private final AppAction exitAction;
    /**
     * checkoutAction, commitAction, annotateAction, sortAction, filterAction, bookmarkAction,
     * resolveAction, cherryPickAction, mergeTrunkAction, mergeBranchAction, repoBrowserAction and
     * repoOpenAction are null when the license check fails. Each place that adds them tests for
     * null first.
     */
    private final AppAction checkoutAction;
    private final AppAction openAction;
    private final AppAction closeAction;
    private final AppAction commitAction;
    private final AppAction aboutAction;
    private final AppAction copyAction;
    private final AppAction revertAction;
    private final AppAction lockAction;
    private final AppAction preferencesAction;
    private final AppAction branchAction;
    private final AppAction mergeAction;
    private final AppAction searchAction;
    private final AppAction tagAction;
    private final AppAction sortAction;
    private final AppAction filterAction;
    private final AppAction propertiesAction;
    private final AppAction exportAction;
    private final AppAction bookmarkAction;
    private final AppAction newFolderAction;
    private final AppAction moveAction;
    private final AppAction addAction;
    private final AppAction ignoreAction;
    private final AppAction unignoreAction;
    private final AppAction deleteAction;
    private final AppAction renameAction;
    private final AppAction historyAction;
    private final AppAction blameAction;
    private final AppAction annotateAction;
    private final AppAction diffAction;
    public final AppAction sidebarAction;
    private final AppAction cleanupAction;
    private final AppAction upgradeAction;
    private final AppAction websiteAction;
    private final AppAction reportAction;
    private final AppAction docsAction;
    public final AppAction newRepoAction;
    public final AppAction importAction;
    public final AppAction quitAction;
    private final AppAction undoAction;
    public final AppAction refreshAction;
    private final AppAction switchAction;
    private final AppAction relocateAction;
    private final AppAction lockManageAction;
    private final AppAction refreshTreeAction;
    private final AppAction openInExplorerAction;
    private final AppAction cutAction;
    private final AppAction pasteAction;
    private final AppAction clearAction;
    private final AppAction resolveAction;
    private final AppAction toolsAction;
    private final AppAction checkAction;
    private final AppAction statusAction;
    private final AppAction viewLogAction;
    private final AppAction viewInfoAction;
    private final AppAction cherryPickAction;
    private final AppAction mergeTrunkAction;
    private final AppAction mergeBranchAction;
    private final AppAction repoBrowserAction;
    private final AppAction repoOpenAction;
    private final AppAction settingsAction;
    private final AppAction updateCheckAction;
    private final AppAction helpContentsAction;
    private final AppAction supportAction;
    private final AppAction feedbackAction;
    private final ProjectSettingsAction viewMenuItem;
    private final AppAction layoutAction;
    private final AppAction zoomAction;
    
    /**
     * The frame's treeController and windowContext are read right away, so both must already be
     * set on the frame passed in.
     */
    public MainWindowMenuBuilder(MainFrame app, PrimaryActionFactory factory) {
        Preconditions.checkNotNull(app);
        this.app = app;
        MainWindowController controller=app.treeController;
        this.eventBus=controller.treeState;
        // Read once: the licensed actions below are either built and registered now or stay null
        // for this builder's whole life.
        boolean licensed = License.getInstance().isLicensed();
        WindowContext windowContext = app.windowContext;
        
        this.shortcuts=new DelegatingItem(app);
        this.shortcuts.setEnabled(true);
        // registerAction returns AppAction, so the result is cast back. This object must exist
        // before the licensed actions below that receive it as an argument.
        this.viewMenuItem=(ProjectSettingsAction)this.registerAction(new ProjectSettingsAction());
        this.layoutAction=this.registerAction(new SettingsAction());
        // zoomAction, updater, helpAction and logoutAction are created without registerAction, so
        // neither eventBus nor shortcuts holds them.
        this.zoomAction=new ZoomCommand(app.windowContext);
        this.updater = new OpenProjectAction(app);
        this.refreshAction=this.registerAction(new ActionConfig());
        this.helpAction = new ExitAction();
        this.logoutAction = factory.createAction();
        this.updateAction=this.registerAction(new ContextAction(app.actionHandler));
        this.exitAction=this.registerAction(new ExitCommand());
        // When unlicensed the action is never constructed, so nothing is registered for it.
        this.checkoutAction=licensed?this.registerAction(new LayoutSwitchAction(app,this.viewMenuItem)):null;
        this.commitAction=licensed?this.registerAction(new MergeAction(app,this.viewMenuItem)):null;
        this.aboutAction=this.registerAction(new MergeCommand());
        this.openAction=this.registerAction(new SwitchCommand(app));
        this.closeAction=this.registerAction(new RelocateAction(app));
        this.copyAction=this.registerAction(new CopyCommand(app.actionHandler,windowContext));
        this.revertAction=this.registerAction(new AddFileContextMenu(windowContext));
        this.lockAction=this.registerAction(new RemoveAction(windowContext));
        this.preferencesAction=this.registerAction(new PreferencesCommand());
        this.branchAction=this.registerAction(new MoveAction(controller));
        this.mergeAction = this.registerAction(new CopyAction(controller));
        this.searchAction=this.registerAction(new CopyUrlAction());
        this.tagAction=this.registerAction(new CopyWcUrlHandler());
        this.reportAction=this.registerAction(new RepositoryCopyAction(controller.workspace));
        this.diffAction=this.registerAction(new DiffCommand(app,app.actionHandler));
        this.historyAction=this.registerAction(new ProjectAction(app,app.actionHandler));
        this.blameAction=this.registerAction(new BlameCommand(app,app.actionHandler));
        this.annotateAction=licensed?this.registerAction(new LocalChangesAction(app,app.actionHandler,app.actionHandler)):null;
        this.propertiesAction=this.registerAction(new CommitEventHandler(windowContext));
        this.sortAction=licensed?this.registerAction(new CopyPathAction()):null;
        this.filterAction=licensed?this.registerAction(new CopyClipboardAction()):null;
        this.bookmarkAction=licensed?this.registerAction(new BookmarkCommand()):null;
        this.newFolderAction=this.registerAction(new NewFolderCommand(windowContext));
        this.deleteAction=this.registerAction(new IgnoreListAction(windowContext));
        this.renameAction=this.registerAction(new RenameCommand(windowContext));
        this.moveAction=this.registerAction(new MimeTypeResolver(windowContext));
        this.addAction=this.registerAction(new AddCommand(windowContext));
        this.ignoreAction=this.registerAction(new KeywordSubstAction(windowContext));
        this.unignoreAction=this.registerAction(new UnignoreCommand(windowContext));
        this.exportAction = this.registerAction(new DeletePhysicallyAction(windowContext));
        this.cleanupAction=this.registerAction(new MarkResolvedAction(windowContext));
        this.upgradeAction=this.registerAction(new SelectionHandler(windowContext));
        this.newRepoAction=this.registerAction(new SyncCommand());
        this.importAction=this.registerAction(new ToggleHandler(app.actionHandler));
        this.quitAction=this.registerAction(WorkingCopyProjectAction.create());
        this.switchAction=this.registerAction(new ProjectLogAction(app,app.actionHandler,app.actionHandler));
        this.relocateAction=this.registerAction(new RelocateCommand());
        this.lockManageAction=this.registerAction(new UrlDiffAction ());
        this.sidebarAction=this.registerAction(new OpenAction(app, app.actionHandler));
        // This cast throws at run time unless the action is a ActionContextListener.
        this.eventBus.addListener((ActionContextListener)this.sidebarAction);
        this.refreshTreeAction=this.registerAction(new TableColumnsAction(controller.dataModel));
        this.openInExplorerAction=this.registerAction(new ShowSubdirectoriesOption());
        this.cutAction=this.registerAction(new ShowIgnoredOption());
        this.pasteAction=this.registerAction(new ShowUnchangedOption());
        this.clearAction=this.registerAction(new ShowUnversionedOption());
        this.resolveAction=licensed?this.registerAction(new SelectFilesAction()):null;
        this.cherryPickAction=licensed?this.registerAction(new AttachableAction(this.viewMenuItem)):null;
        this.mergeTrunkAction=licensed?this.registerAction(new AddTagAction(app,this.viewMenuItem)):null;
        this.mergeBranchAction=licensed?this.registerAction(new AddBranchAction(app,this.viewMenuItem)):null;
        this.repoBrowserAction=licensed?this.registerAction(new ProjectActionHandler(controller.dataModel)):null;
        this.repoOpenAction=licensed?this.registerAction(new ExecutableFileAction(controller.dataModel)):null;
        this.settingsAction=this.registerAction(new ScanRepositoryAction(controller.dataModel));
        this.updateCheckAction=this.registerAction(new LockInfoAction(windowContext));
        this.helpContentsAction=this.registerAction(new LockCommand());
        this.supportAction=this.registerAction(new LockAction());
        this.feedbackAction=this.registerAction(new NeedsLockAction());
        // These eight actions also bypass registerAction, so they are in neither registry.
        this.docsAction=new ActionItem(app);
        this.websiteAction=new ShowRevisionAction(app);
        this.undoAction=new ShowPanelAction(app);
        this.toolsAction=new ToolsCommand(windowContext);
        this.checkAction=new CheckCommand(app);
        this.statusAction=new ConnectionLogAction(windowContext);
        this.viewLogAction=new EnterLicenseAction(windowContext);
        this.viewInfoAction=new ViewInfoCommand(windowContext);
        // Runs last because it reads four fields assigned above. The controller's tree model gets
        // the same four actions that close the menu built by createProjectMenu.
        this.addNewItems(controller.getTreeModel());
    }
    
    /**
     * Only unregisters updater; no other action or menu is rebuilt.
     */
    public final void refresh() {
        this.updater.unregister();
    }
    
    /**
     * true enables both eventBus and shortcuts, and false disables both.
     */
    public final void setBusy(boolean b) {
        this.eventBus.setEnabled(b);
        this.shortcuts.setEnabled(b);
    }
    
    /**
     * The tool bar order is fixed here. annotateAction and repoBrowserAction are simply left out
     * when unlicensed, without touching the separators around them.
     */
    public final ToolBarModel createToolBar() {
        ToolBarModel builder = ToolBarModel.create("main");
        builder.addAction(this.logoutAction);
        builder.addSeparator();
        builder.addAction(this.updateAction);
        builder.addSeparator();
        builder.addAction(this.exitAction);
        builder.addAction(this.copyAction);
        builder.addSeparator();
        builder.addAction(this.revertAction);
        builder.addAction(this.lockAction);
        builder.addAction(this.branchAction);
        builder.addAction(this.propertiesAction);
        builder.addAction(this.exportAction);
        builder.addSeparator();
        builder.addAction(this.historyAction);
        if (this.annotateAction != null) {
            builder.addAction(this.annotateAction);
        }
        builder.addAction(this.switchAction);
        if (this.repoBrowserAction != null) {
            builder.addAction(this.repoBrowserAction);
        }
        builder.addAction(this.blameAction);
        builder.addSeparator();
        builder.addAction(this.helpContentsAction);
        builder.addAction(this.supportAction);
        return builder;
    }
    
    /**
     * Menus are added in call order with one shared assigner. It collects the items of every menu,
     * including whatever app.installMenu adds, before assignMnemonics runs once at the end.
     */
    public final JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        MnemonicAssigner mnemonic = MnemonicAssigner.create();
        MenuUtil.addMenu(menuBar, this.createFileMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createRepoMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createProjectMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createActionsMenu(), mnemonic);
        JMenu menu;
        // createServerMenu gives null when every action it could hold is missing, and then no menu
        // is added.
        if ((menu = this.createServerMenu()) != null) {
            MenuUtil.addMenu(menuBar, menu, mnemonic);
        }
        MenuUtil.addMenu(menuBar, this.createHistoryMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createWindowMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createSettingsMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createHelpMenu(), mnemonic);
        MenuUtil.addMenu(menuBar, this.createPluginsMenu(), mnemonic);
        
        // The frame's own menus go after the plugins menu and before the last menu, sharing the
        // same assigner.
        this.app.installMenu(menuBar,mnemonic);
        MenuUtil.addMenu(menuBar, this.createAdvancedMenu(), mnemonic);
        mnemonic.assignMnemonics();
        return menuBar;
    }
    
    /**
     * Matches the opening groups of createFilePopup but leaves out exportAction, swaps moveAction,
     * addAction, ignoreAction and unignoreAction for renameAction and deleteAction, and ends with
     * switchAction alone. sidebarAction leads both popups and also the menu built by
     * createRepoMenu.
     */
    public final JPopupMenu createDirectoryPopup() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder("Directory", false)).addItem(this.sidebarAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.updateAction);
        menuBuilder.addItem(this.openInExplorerAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.exitAction);
        menuBuilder.addItem(this.copyAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.revertAction);
        menuBuilder.addItem(this.lockAction);
        menuBuilder.addItem(this.preferencesAction);
        menuBuilder.addItem(this.branchAction);
        menuBuilder.addItem(this.mergeAction);
        menuBuilder.addItem(this.propertiesAction);
        menuBuilder.addItem(this.cleanupAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.newFolderAction);
        menuBuilder.addItem(this.renameAction);
        menuBuilder.addItem(this.deleteAction);
        menuBuilder.updateSeparatorState();
        // bookmarkAction and its separator are skipped together when unlicensed.
        if (this.bookmarkAction != null) {
            menuBuilder.addItem(this.bookmarkAction);
            menuBuilder.updateSeparatorState();
        }
        menuBuilder.addItem(this.switchAction);
        return menuBuilder.getMenu().getPopupMenu();
    }
    
    /**
     * Compared with createDirectoryPopup, this adds exportAction, the moveAction, addAction,
     * ignoreAction and unignoreAction group, and a final group of historyAction, diffAction,
     * switchAction and blameAction.
     */
    public final JPopupMenu createFilePopup() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder("File", false)).addItem(this.sidebarAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.updateAction);
        menuBuilder.addItem(this.openInExplorerAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.exitAction);
        menuBuilder.addItem(this.copyAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.revertAction);
        menuBuilder.addItem(this.lockAction);
        menuBuilder.addItem(this.preferencesAction);
        menuBuilder.addItem(this.branchAction);
        menuBuilder.addItem(this.mergeAction);
        menuBuilder.addItem(this.propertiesAction);
        menuBuilder.addItem(this.exportAction);
        menuBuilder.addItem(this.cleanupAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.newFolderAction);
        menuBuilder.addItem(this.moveAction);
        menuBuilder.addItem(this.addAction);
        menuBuilder.addItem(this.ignoreAction);
        menuBuilder.addItem(this.unignoreAction);
        menuBuilder.updateSeparatorState();
        if (this.bookmarkAction != null) {
            menuBuilder.addItem(this.bookmarkAction);
            menuBuilder.updateSeparatorState();
        }
        menuBuilder.addItem(this.historyAction);
        menuBuilder.addItem(this.diffAction);
        menuBuilder.addItem(this.switchAction);
        menuBuilder.addItem(this.blameAction);
        return menuBuilder.getMenu().getPopupMenu();
    }
    
    /**
     * Adds to whichever ToolBarModel is passed; the constructor passes the controller's tree
     * model, after the four fields read here are set.
     */
    private void addNewItems(ToolBarModel builder) {
        builder.addAction(this.openInExplorerAction);
        builder.addAction(this.cutAction);
        builder.addAction(this.clearAction);
        builder.addAction(this.pasteAction);
    }
    
    /**
     * The overload is chosen by the argument's static type at each call: ContextActionBase goes
     * to eventBus and TypedAction to shortcuts. Returning the argument lets fields be assigned
     * inline.
     */
    private AppAction registerAction(ContextActionBase action) {
        this.eventBus.addAction(action);
        return action;
    }
    
    private AppAction registerAction(TypedAction action) {
        this.shortcuts.addAction(action);
        return action;
    }
    
    /**
     * Title from getProjectMenu. Because createMenuBar calls this on every build, on macOS each
     * build installs the quit handler again.
     */
    private JMenu createFileMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getProjectMenu(), false)).addItem(this.newRepoAction);
        menuBuilder.addItem(this.importAction);
        menuBuilder.addItem(this.quitAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.updater);
        menuBuilder.addItem(this.refreshAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.undoAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.viewMenuItem);
        menuBuilder.addItem(this.layoutAction);
        // On macOS helpAction, an ExitAction, becomes the application quit handler and is not
        // added as an item; elsewhere it is the last item, after a separator.
        if (PlatformInfo.isMacOs()) {
            MacAppHandlers.installQuitHandler(this.helpAction);
        } else {
            menuBuilder.updateSeparatorState();
            menuBuilder.addItem(this.helpAction);
        }
        
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getEditMenu. resolveAction is added with its separator only when present, and
     * sortAction and filterAction only as a pair, so one without the other shows neither.
     */
    private JMenu createRepoMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getEditMenu(), false)).addItem(this.logoutAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.sidebarAction);
        menuBuilder.addItem(this.diffAction);
        menuBuilder.updateSeparatorState();
        if (this.resolveAction != null) {
            menuBuilder.addItem(this.resolveAction);
            menuBuilder.updateSeparatorState();
        }
        if (this.sortAction != null && this.filterAction != null) {
            menuBuilder.addItem(this.sortAction);
            menuBuilder.addItem(this.filterAction);
            menuBuilder.updateSeparatorState();
        }
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.zoomAction);
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getModifyMenu. checkoutAction, commitAction and bookmarkAction drop out when
     * unlicensed, leaving the separators around them as they are.
     */
    private JMenu createActionsMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getModifyMenu (), false)).addItem(this.exitAction);
        if (this.checkoutAction != null) {
            menuBuilder.addItem(this.checkoutAction);
        }
        menuBuilder.addItem(this.openAction);
        menuBuilder.addItem(this.closeAction);
        menuBuilder.updateSeparatorState();
        if (this.commitAction != null) {
            menuBuilder.addItem(this.commitAction);
        }
        menuBuilder.addItem(this.aboutAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.copyAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.revertAction);
        if (this.bookmarkAction != null) {
            menuBuilder.addItem(this.bookmarkAction);
        }
        menuBuilder.addItem(this.lockAction);
        menuBuilder.addItem(this.exportAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.preferencesAction);
        menuBuilder.addItem(this.branchAction);
        // The action settings flag is read on each build, so upgradeAction appears only in menu
        // bars built while that flag is on.
        if (AppSettings.getInstance().getActionSettings().isEnabled()) {
            menuBuilder.addItem(this.upgradeAction);
        }
        
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.mergeAction);
        menuBuilder.addItem(this.searchAction);
        menuBuilder.addItem(this.tagAction);
        menuBuilder.addItem(this.reportAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.propertiesAction);
        menuBuilder.addItem(this.cleanupAction);
        menuBuilder.updateSeparatorState();
        
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getTagBranchMenu. All three candidate actions are license-gated, so without a
     * license nothing is added and null is returned. mergeTrunkAction and mergeBranchAction are
     * added only as a pair.
     */
    private JMenu createServerMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(MenuLabels2.getTagBranchMenu(), false);
        if(mergeTrunkAction != null && mergeBranchAction != null) {
            menuBuilder.addItem(mergeTrunkAction);
            menuBuilder.addItem(mergeBranchAction);
            menuBuilder.updateSeparatorState();
        }
        if(this.cherryPickAction != null) {
            menuBuilder.addItem(cherryPickAction);
        }
        if(!menuBuilder.isEmpty()) {
            return menuBuilder.getMenu();
        } else return null;
    }
    
    /**
     * Title from getQueryMenu. repoBrowserAction and repoOpenAction are added, behind a separator,
     * only when both exist.
     */
    private JMenu createHistoryMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getQueryMenu(), false)).addItem(this.historyAction);
        if (this.annotateAction != null) {
            menuBuilder.addItem(this.annotateAction);
        }
        menuBuilder.addItem(this.switchAction);
        menuBuilder.addItem(this.blameAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.relocateAction);
        menuBuilder.addItem(this.lockManageAction);
        if (this.repoBrowserAction != null && this.repoOpenAction != null) {
            menuBuilder.updateSeparatorState();
            menuBuilder.addItem(this.repoBrowserAction);
            menuBuilder.addItem(this.repoOpenAction);
        }
        
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getViewMenu. refreshTreeAction comes first, then updateAction and
     * openInExplorerAction each in its own group, then cutAction, clearAction and pasteAction.
     */
    private JMenu createProjectMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getViewMenu(), false)).addItem(this.refreshTreeAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.updateAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.openInExplorerAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.cutAction);
        menuBuilder.addItem(this.clearAction);
        menuBuilder.addItem(this.pasteAction);
        return menuBuilder.getMenu();
    }
    
    /**
     * Returns the menu exactly as the status panel builds it; no items are added here.
     */
    private JMenu createPluginsMenu() {
        return this.app.treeController.statusPanel.createMenu();
    }
    
    /**
     * Title from getRepositoryMenu. It holds only websiteAction and docsAction, neither of which
     * is in a registry.
     */
    private JMenu createHelpMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getRepositoryMenu(), false)).addItem(this.websiteAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.docsAction);
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getPropertiesMenu. It holds the same newFolderAction, moveAction, addAction,
     * ignoreAction and unignoreAction found in createFilePopup, plus renameAction and
     * deleteAction.
     */
    private JMenu createWindowMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getPropertiesMenu(), false)).addItem(this.newFolderAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.moveAction);
        menuBuilder.addItem(this.addAction);
        menuBuilder.addItem(this.ignoreAction);
        menuBuilder.addItem(this.unignoreAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.renameAction);
        menuBuilder.addItem(this.deleteAction);
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getLocksMenu. settingsAction comes first, then helpContentsAction and
     * supportAction, which also end the tool bar, then updateCheckAction and feedbackAction.
     */
    private JMenu createSettingsMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getLocksMenu(), false)).addItem(this.settingsAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.helpContentsAction);
        menuBuilder.addItem(this.supportAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.updateCheckAction);
        menuBuilder.addItem(this.feedbackAction);
        return menuBuilder.getMenu();
    }
    
    /**
     * Title from getHelpMenu; this menu is added after the frame's own menus. On macOS toolsAction
     * is installed as the about handler instead of becoming the final item.
     */
    private JMenu createAdvancedMenu() {
        MenuBuilder menuBuilder;
        (menuBuilder = new MenuBuilder(MenuLabels2.getHelpMenu(), false)).addItem(this.checkAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.viewInfoAction);
        menuBuilder.addItem(this.viewLogAction);
        menuBuilder.updateSeparatorState();
        menuBuilder.addItem(this.statusAction);
        if (PlatformInfo.isMacOs()) {
            MacAppHandlers.installAboutHandler(this.toolsAction);
        } else {
            menuBuilder.updateSeparatorState();
            menuBuilder.addItem(this.toolsAction);
        }
        
        return menuBuilder.getMenu();
    }
}
