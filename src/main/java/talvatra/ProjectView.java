/*
 * Assembles a project view. A document cache, a text-pair editor and a split-pane tree are built
 * from the report runner and window, and a controller drives them. Context actions are registered
 * on a targeted operation bound to the tree. run and applyFilter rerun the controller, while
 * setActive enables or disables the editor fields, the tree and the registered actions together.
 * Menus and the toolbar reuse the action objects built in the constructor instead of creating new
 * ones.
 */
package talvatra;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public final class ProjectView
  implements Task
{
  private final DocumentCache state;
  private final TextPairEditor config;
  private final SplitPaneLayout2 tree;
  private final ProjectController controller;
  public final TargetedOperation actions;
  private final AppAction refreshAction;
  private final AppAction filterAction;
  private final AppAction sortAction;
  private final AppAction viewAction;
  private final CopyTextAction bookmarks;
  private final WindowCycleAction history;

  public ProjectView(String scripts, String descriptions,
    LabelIconSet label, IconFactory iconFactory, List history,
    ReportRunner scriptRunner, WindowContext window,
    InputFailureHandler repository)
  {
    // Only scriptRunner is checked; its report feeds both the cache and the editor.
    Preconditions.checkNotNull(scriptRunner);

    this.state = new DocumentCache(scriptRunner.report,
        window);
    this.config = new TextPairEditor(scriptRunner.report, scripts,
        descriptions);
    this.tree = new SplitPaneLayout2(config, label, iconFactory,
        state, history);
    this.controller = new ProjectController(scriptRunner, tree, config);

    // register adds each action to actions and returns it so a field can keep it for menus. The
    // toggle option is registered but kept in no field.
    this.actions = new TargetedOperation(tree.tree, controller, state);
    this.refreshAction = register(actions, new ReloadAction(this,
          scriptRunner));
    this.filterAction = register(actions, new ConfirmAction(this,
          scriptRunner, repository, window));
    this.sortAction = register(actions, new NextItemFinder(tree.tree.model,
          tree.table));
    this.viewAction = register(actions, new NavigationAction(tree.tree.model,
      tree.table));
    register(actions,
      new ToggleFieldOption(tree.tree, "Files From Subdirectories"));

    // The history and copy actions are built on the editor and are not registered with actions, so
    // setActive does not reach them through actions.
    this.history = new WindowCycleAction(config, window);
    this.bookmarks = new CopyTextAction(config);
  }

  public final void run()
  {
    controller.run();
  }

  public final void applyFilter(ProjectFilter filter)
  {
    // The filter is set before the rerun, and the cache is cleared only after the rerun returns.
    this.controller.filter = filter;
    this.controller.run();
    state.clear();
  }

  public final void setActive(boolean active)
  {
    config.setFieldsEnabled(active);
    tree.setAllowed(active);
    actions.setEnabled(active);
  }

  public final JComponent createComponent()
  {
    // The tree sits above the editor panel in a vertical split, placed in a stretching form row.
    JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        tree.createComponent(), config.panel);

    FormPanelBuilder x = new FormPanelBuilder();
    x.addRowRightStretched();
    x.addComponent(pane, x.addRowRight(), 0);

    return x.panel;
  }

  public final MenuBuilder createFileMenu()
  {
    // The file menu uses the edit label, the view menu the goto label and the history menu the
    // search label.
    MenuBuilder l = new MenuBuilder(MenuLabels.editLabel(), false);

    l.addItem(bookmarks);
    l.updateSeparatorState();
    l.addItem(refreshAction);
    l.addItem(filterAction);

    return l;
  }

  public final MenuBuilder createViewMenu()
  {
    MenuBuilder l = new MenuBuilder(MenuLabels.gotoLabel(), false);

    l.addItem(sortAction);
    l.addItem(viewAction);

    return l;
  }

  public final MenuBuilder createHistoryMenu()
  {
    MenuBuilder l = new MenuBuilder(MenuLabels.searchLabel(), false);

    // The history action comes first, followed by its forward and backward items.
    l.addItem(history);
    l.addItem(history.forwardItem);
    l.addItem(history.backwardItem);

    return l;
  }

  public final ToolBarModel createToolBar()
  {
    // The toolbar lists view, sort, refresh, while the view menu lists sort before view.
    ToolBarModel t = ToolBarModel.create("horizontal");

    t.addAction(viewAction);
    t.addAction(sortAction);
    t.addAction(refreshAction);

    return t;
  }

  public final TreeTablePanel getTableModel()
  {
    return tree.tree;
  }

  /**
   * Returns the same action typed as AppAction so it can be stored in the action fields.
   */
  private AppAction register(TargetedOperation operation,
    ContextActionBase action)
  {
    operation.addAction(action);

    return action;
  }
}
