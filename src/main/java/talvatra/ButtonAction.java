/*
 * Builds one-button message dialogs. Each factory picks an option pane icon from the look and
 * feel, and layout adds the single OK button.
 */
package talvatra;

import javax.swing.UIManager;

/**
 * A message dialog with a single OK button: information (small), warning (large) or error
 * (normal).
 */
public final class ButtonAction extends IconMessagePanel {

  private ButtonAction(String title, String iconKey, String message) {
    super(title, UIManager.getIcon(iconKey), message);

    // Runs in the constructor, so each factory returns a finished dialog.
    initialize();
  }

  public static final ButtonAction createSmall(String title, String message) {
    return new ButtonAction(title, "OptionPane.informationIcon", message);
  }

  public static final ButtonAction createLarge(String title, String message) {
    return new ButtonAction(title, "OptionPane.warningIcon", message);
  }

  public static final ButtonAction createNormal(String title, String message) {
    return new ButtonAction(title, "OptionPane.errorIcon", message);
  }

  public final void layout(DialogButtonBar group, MnemonicAssigner assigner) {
    // OK closes with result 2 and is marked as the default button.
    super.addButton(DialogStrings.getOk(), 2, DialogResult.affirmation, group, assigner, true);
  }
}
