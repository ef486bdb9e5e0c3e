package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class ChoicePanel2 extends Dialog {

  private final RadioButtonItem optionOne;
  private final RadioButtonItem optionTwo;

  public ChoicePanel2() {
    super(InputFailureHandler.getInstance());
    this.title = LockStrings.getNeedsLockToggleText();
    // Both buttons share one group, so selecting one clears the other.
    ButtonGroup buttons = new ButtonGroup();
    optionOne = new RadioButtonItem(LockStrings.getNoLockingLabel(), buttons);
    optionTwo = new RadioButtonItem(LockStrings.getLockingRequiredLabel(), buttons);
    // The first option starts selected, so isSecondOptionSelected returns false until the user
    // picks the second one.
    optionOne.select();

    initialize();
  }

  public void validateInput() {
  }

  public JComponent createPanel() {
    // Mnemonics are assigned to both buttons in one pass rather than separately.
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
    mnemonicAssigner.addButton(optionOne);
    mnemonicAssigner.addButton(optionTwo);
    mnemonicAssigner.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addLeftColumn();

    builder.addRowLeftStretched3();
    builder.addRightColumn();

    builder.addRow();
    builder.addRowLeft2();
    builder.addRow();

    builder.addComponent(optionOne, 0, 0);
    builder.addComponent(optionTwo, 2, 0);

    return builder.panel;
  }

  public boolean isSecondOptionSelected() {
    return optionTwo.isSelected2();
  }

}
