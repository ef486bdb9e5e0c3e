/*
 * Builds the log window's File menu and log toolbar from two actions. The show-diff action is
 * always present; the open-revision action is added only when a main window controller is given.
 * Both are registered in one ViewContext, so setToolsEnabled switches them together. The menu
 * ends, after a separator update, with the host's close action.
 */
package talvatra;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public final class MainMenuBuilder
{
  private final MenuSource host;
  private final ViewContext toolbarActions;
  private final AppAction updateAction;
  private final AppAction optionalAction;

  public MainMenuBuilder(LogWindow logWindow, SettingsListener repositoryAccess, MainWindowController svnFileListWindow, RelativeName relativeName) {
    Preconditions.checkNotNull(logWindow);
    host = logWindow;
    toolbarActions = new ViewContext(logWindow, repositoryAccess);
    updateAction = register(new ShowDiffCommand());
    if (svnFileListWindow != null) {
      // A controller given without a relative name fails this check.
      Preconditions.check(relativeName != null);
      optionalAction = register(new OpenRevisionAction(svnFileListWindow, relativeName));
    } else {
      optionalAction = null;
    }
    // The diff action is bound to the log window's table.
    ActionBinder.bind(logWindow.logTable.list, updateAction);
  }

  public final void setToolsEnabled(boolean enabled) {
    toolbarActions.setEnabled(enabled);
  }

  public final JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    // Mnemonics for the added menu are chosen automatically.
    MnemonicAssigner g = MnemonicAssigner.createAutoAssigning();
    MenuUtil.addMenu(menuBar, createMenu(host), g);
    return menuBar;
  }

  public final ToolBarModel createLogTab() {
    ToolBarModel t = ToolBarModel.create("log");
    t.addAction(updateAction);
    return t;
  }

  /**
   * Returns the same action so registration and field assignment happen in one expression.
   */
  private AppAction register(ActionFilter action) {
    toolbarActions.addAction(action);
    return action;
  }

  private JMenu createMenu(MenuSource source) {
    MenuBuilder menuBuilder = new MenuBuilder(MenuLabels2.getFileMenu(), false);
    menuBuilder.addItem(updateAction);
    if (optionalAction != null) {
      menuBuilder.addItem(optionalAction);
    }
    menuBuilder.updateSeparatorState();
    menuBuilder.addItem(source.getCloseAction());
    return menuBuilder.getMenu();
  }
}
