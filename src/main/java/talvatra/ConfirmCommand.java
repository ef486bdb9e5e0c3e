package talvatra;

import java.awt.Window;

/**
 * A two-button dialog whose affirmative button shows the caller's message. confirm builds it,
 * opens it over the given window, and returns true only when the dialog result is 8, the code
 * passed for that button. The warning flag chooses between the warning and question icons, and
 * defaultAnswer makes one of the two buttons the default.
 */
public final class ConfirmCommand extends IconMessagePanel {
  private final String message;
  private final boolean defaultAnswer;

  private ConfirmCommand(String title, String details, String message, boolean defaultAnswer, boolean warning) {
    super(title, warning ? Icons.getWarningIcon() : Icons.getQuestionIcon(), details);

    this.message = message;
    this.defaultAnswer = defaultAnswer;

    initialize();
  }

  public static final boolean confirm(String title, String details, String message, boolean defaultAnswer, boolean warning, Window effector) {
    ConfirmCommand panel = new ConfirmCommand(title, details, message, defaultAnswer, warning);
    return Dialogs.open(panel, effector) == 8 ? true : false;
  }

  public final void layout(DialogButtonBar group, MnemonicAssigner assigner) {
    super.addButton(message, 8, DialogResult.affirmation, group, assigner, defaultAnswer);
    super.addButton(DialogStrings.getCancel(), 1, DialogResult.cancel, group, null, !defaultAnswer);
  }
}
