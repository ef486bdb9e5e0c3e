package talvatra;

/**
 * A window whose File menu ends with its own action.
 */
public interface MenuSource {
  AppAction getCloseAction();
}
