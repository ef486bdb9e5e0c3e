/*
 * Supplies the switch action's labels and tooltip text.
 */
package talvatra;

/**
 * Labels of the switch action.
 */
public final class SwitchTexts {
  public static final String getTitle() {
    // The action's name is the menu title with an ellipsis appended.
    return DialogStrings.appendEllipsis(getMenuTitle());
  }

  public static final String getMenuTitle() {
    return "Switch";
  }

  public static final String getTooltip() {
    return "Switch the selected directory to another URL of the repository.";
  }
}
