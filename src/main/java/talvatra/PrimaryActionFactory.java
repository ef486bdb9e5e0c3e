package talvatra;

/**
 * Supplies the main window's first tool bar action.
 */
public interface PrimaryActionFactory {
  AppAction createAction();
}
