/*
 * Asks whether an item needs locking through two radio buttons in one ButtonGroup, so selecting
 * one clears the other. The no-locking option is selected at start, and isSecondOptionSelected
 * reports whether locking required was chosen.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class NeedsLockDialog extends Dialog {

  private final RadioButtonItem optionOne;
  private final RadioButtonItem optionTwo;

  public NeedsLockDialog() {
    super(InputFailureHandler.getInstance());
    this.title = LockStrings.getNeedsLockToggleText();
    ButtonGroup buttons = new ButtonGroup();
    optionOne = new RadioButtonItem(LockStrings.getNoLockingLabel(), buttons);
    optionTwo = new RadioButtonItem(LockStrings.getLockingRequiredLabel(), buttons);
    // Selecting the first option before initialize makes no locking the default answer.
    optionOne.select();

    initialize();
  }

  /**
   * validate is empty, so any selection is accepted.
   */
  public void validate() {
  }

  public JComponent buildPanel() {
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
    mnemonicAssigner.addEditor(optionOne);
    mnemonicAssigner.addEditor(optionTwo);
    // Both editors are registered before the mnemonics are assigned in one call.
    mnemonicAssigner.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();

    builder.addRowLeftStretched3();
    builder.addRowRightStretched();

    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();

    builder.addEditor(optionOne, 0, 0);
    builder.addEditor(optionTwo, 2, 0);

    return builder.panel;
  }

  public boolean isSecondOptionSelected() {
    return optionTwo.isSelected2();
  }

}
