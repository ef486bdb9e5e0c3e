package talvatra;

import javax.swing.JComponent;

/**
 * Unlock dialog with a single break-locks option.
 */
public final class OptionPanel extends Dialog {
    private final LabeledInput checkBox = new LabeledInput(LockStrings.getBreakLocksHint());

    public OptionPanel() {
        super(new InputFailureHandler());
        title = LockStrings.getUnlockFilesTitle();
    }

    public void onOpen() {
        super.onOpen();

        // Disabled on every activation, so the user cannot change it and isSelected reports its
        // existing state.
        checkBox.setEnabled2(false);
    }

    /**
     * There is no input that could be invalid.
     */
    public void validate() throws ValidationException3 {
        // do nothing
    }

    public JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(checkBox);

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        builder.addRowLeft();
        builder.addEditor(checkBox, 0, 0);

        return builder.panel;
    }

    public boolean isSelected() {
        return checkBox.isChecked();
    }
}
