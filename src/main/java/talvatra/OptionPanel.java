/*
 * Unlock dialog with a single checkbox; isSelected tells the caller whether locks should be
 * broken, and onOpen resets the box on every opening.
 */
package talvatra;

import javax.swing.JComponent;

public final class OptionPanel extends Dialog {
    private final LabeledInput checkBox = new LabeledInput(LockStrings.getBreakLocksHint());

    public OptionPanel() {
        super(new InputFailureHandler());
        title = LockStrings.getUnlockFilesTitle();
    }

    public void onOpen() {
        super.onOpen();

        // Unchecked on every opening, so locks are only broken when asked for each time.
        checkBox.setChecked(false);
    }

    /**
     * Any input is accepted, since a checkbox has no invalid state.
     */
    public void validate() throws InvalidInputException {
        // do nothing
    }

    public JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(checkBox);

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        // One row, holding the checkbox.
        builder.addRowLeft();
        builder.addEditor(checkBox, 0, 0);

        return builder.panel;
    }

    public boolean isSelected() {
        return checkBox.isChecked();
    }
}
