/*
 * Builds a tool window around a ProjectView made from an EntryGroup's name, path, origin and
 * children, and wires that panel's actions into a file menu, a view menu, a popup menu on its
 * table and a toolbar model. Actions registered with addAction go into the panel's action set and
 * into the file and popup menus. createMenuBar later appends the close action and assembles the
 * whole bar. updateState and updateTarget push an ActionContext into the panel actions, the menus
 * and the shared toolbar model.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public final class ChangeReportFrame extends ToolFrame {

  private final ProjectView mainPanel;
  /**
   * File menu that collects actions from addAction; createMenuBar appends the close action after
   * them.
   */
  private final MenuBuilder leftMenu;
  /**
   * View menu; createMenuBar adds it to the bar only when it holds items.
   */
  private final MenuBuilder rightMenu;
  /**
   * Popup menu with the same actions as the file menu; createContentPane attaches it to the
   * panel's table.
   */
  private final MenuBuilder popupMenu;
  /**
   * The toolbar model comes from the panel and createToolBar returns this same instance, so panel
   * and frame share it.
   */
  private final ToolBarModel actionState;


  public ChangeReportFrame(
    final DocumentView panel,
    final EntryGroup contextNode,
    final ReportRunner reportRunner,
    final String awtEnabled,
    ModalTaskRunner modalTaskRunner) {
    super(panel, FrameStyle.getDefault(), modalTaskRunner);

    Preconditions.checkNotNull(contextNode);
    Preconditions.checkNotNull(reportRunner);
    Preconditions.checkNotNull(License.getInstance().isLicensed());

    this.mainPanel =
      new ProjectView(
        contextNode.name,
        contextNode.path,
        contextNode.origin, new IconFactory(),
        contextNode.children,
        reportRunner, dialogs, InputFailureHandler.getInstance()
      );
    this.leftMenu = new MenuBuilder(MenuLabels2.getFileMenu(), false);
    this.rightMenu = new MenuBuilder(MenuLabels2.getViewMenu(), false);
    this.popupMenu = new MenuBuilder("Popup", false);
    this.actionState = this.mainPanel.createToolBar();

    // The panel starts active or inactive according to the action setting in the application
    // settings.
    setPanelVisible(AppSettings.getInstance().getActionSettings().isEnabled());
    // The window title is the string passed in as awtEnabled.
    setTitle(awtEnabled);
  }

  public JComponent createContentPane() {
    // The popup is wired onto the table view before the component is built, so the table shows the
    // actions that addAction placed in popupMenu.
    attachPopupMenu(this.mainPanel);
    return this.mainPanel.createComponent();
  }

  /**
   * Registers an action on the panel's rows and lists it in the file and popup menus; call it
   * before initialize.
   */
  public void addAction(NodeAction action) {
    this.mainPanel.actions.addAction(action);
    this.leftMenu.addItem(action);
    this.popupMenu.addItem(action);
  }

  public void setPanelVisible(boolean visible) {
    this.mainPanel.setActive(visible);
  }

  public JMenuBar createMenuBar() {
    final JMenuBar menuBar = new JMenuBar();

    // One assigner collects every menu added below, so assignMnemonics at the end works across the
    // whole bar at once.
    final MnemonicAssigner assigner = MnemonicAssigner.create();

    // Separators are recomputed before the close action is appended, so the close item is the last
    // entry of the file menu.
    this.leftMenu.updateSeparatorState();
    this.leftMenu.addItem(getCloseAction());

    // Menus go onto the bar in this order: file menu, the panel's file menu, the optional view
    // menu, history, the panel's view menu, then the default menus.
    MenuUtil.addMenu(menuBar, this.leftMenu.getMenu(), assigner);
    MenuUtil.addMenu(menuBar, this.mainPanel.createFileMenu().getMenu(), assigner);

    if (!this.rightMenu.isEmpty()) {
      MenuUtil.addMenu(menuBar, this.rightMenu.getMenu(), assigner);
    }
    MenuUtil.addMenu(menuBar, this.mainPanel.createHistoryMenu().getMenu(), assigner);
    MenuUtil.addMenu(menuBar, this.mainPanel.createViewMenu().getMenu(), assigner);
    addDefaultMenus(menuBar, assigner);

    assigner.assignMnemonics();
    return menuBar;
  }

  public ToolBarModel createToolBar() {
    return this.actionState;
  }

  public void openTarget(ViewTarget target) {
    // Applies the target as a filter on the panel, then shows the window only if it is hidden; a
    // window that is already visible is left alone.
    this.mainPanel.applyFilter(target);

    if (!isVisible()) {
      setVisible(true);
    }
  }

  public void updateState(ActionContext state, boolean updateMenu) {
    // Panel actions are enabled or disabled from state.enabled before any menu is touched.
    updateActions(this.mainPanel.actions, state);

    // When the file menu holds no actions, the table's own actions are updated from the state and
    // the toolbar model is cleared before it is refreshed below.
    if (this.leftMenu.isEmpty()) {
      final SelectionTable table = this.mainPanel.getTableModel().getTableView();
      TableActions.update(table, state);
      this.actionState.clear();
    }

    // Separator state is recomputed only when updateMenu is true; otherwise only the item states
    // are refreshed.
    if (updateMenu) {
      this.leftMenu.updateSeparatorState();
      this.popupMenu.updateSeparatorState();
    }

    this.leftMenu.update(state);
    this.popupMenu.update(state);
    this.actionState.update(state);
  }

  /**
   * Follows the same steps as updateState but for the view menu, clearing the toolbar model when
   * that menu is empty.
   */
  public void updateTarget(ActionContext state, boolean updateMenu) {
    updateActions(this.mainPanel.actions, state);

    if (this.rightMenu.isEmpty())
      this.actionState.clear();

    if (updateMenu)
      this.rightMenu.updateSeparatorState();

    this.rightMenu.update(state);
    this.actionState.update(state);
  }

  /**
   * The panel's actions are enabled while the source is.
   */
  private static void updateActions(TargetedOperation actions, ActionContext state) {
    actions.setEnabled(state.enabled);
  }

  private void attachPopupMenu(final ProjectView target) {
    // The popup's JPopupMenu is wrapped in a PopupMenuHolder and stored on the panel's table view.
    SelectionTable tableModel = target.getTableModel().getTableView();

    final JMenu menu = this.popupMenu.getMenu();
    tableModel.popupHolder = PopupMenuHolder.wrap(menu.getPopupMenu());
  }

  private static void addToMenu(final JMenu menu, JMenu target) {
    menu.add(target);
  }

}
