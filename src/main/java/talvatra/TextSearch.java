/*
 * Builds a question-icon message panel with two custom buttons and a cancel button; find opens it
 * through Dialogs.open over the owner and returns whatever that call returns.
 */
package talvatra;

import java.awt.Window;

/**
 * Asks whether to save changes: save gives 8, discard 4, cancel or closing the dialog 1 or 0.
 */
public final class TextSearch extends IconMessagePanel {
  private final String saveLabel;
  private final String discardLabel;

  private TextSearch(String title, String message, String saveLabel, String discardLabel) {
    super(title, Icons.getQuestionIcon(), message);

    this.saveLabel = saveLabel;
    this.discardLabel = discardLabel;

    initialize();
  }

  public static final int find(String title, String message, String saveLabel, String discardLabel, Window owner) {
    return Dialogs.open(new TextSearch(title, message, saveLabel, discardLabel), owner);
  }

  public final void layout(DialogButtonBar group, MnemonicAssigner assigner) {
    // The codes 8, 4 and 1 are the values find returns; only the save button is registered with
    // true.
    super.addButton(saveLabel, 8, DialogResult.affirmation, group, assigner, true);
    super.addButton(discardLabel, 4, DialogResult.affirmation, group, assigner, false);
    super.addButton(DialogStrings.getCancel(), 1, DialogResult.cancel, group, null, false);
  }
}
