/*
 * Revert confirmation dialog with a single option for a recursive revert. reset clears the option,
 * validate accepts any state, and buildPanel assigns mnemonics before placing the option in a
 * form.
 */
package talvatra;

import javax.swing.JComponent;

public final class RevertDialog extends Dialog
{
    private final LabeledInput option = new LabeledInput(RevertStrings.recursiveRevertDescription());


    public RevertDialog()
    {
        super(new InputFailureHandler());
        this.title = RevertStrings.revertButtonText();
    }


    public final boolean isOptionSet()
    {
        return this.option.isChecked();
    }


    public final void reset()
    {
        super.reset();
        // Runs after the base reset, so the dialog always reopens with the option cleared.
        this.option.setChecked(false);
    }


    public final void validate()
            throws InvalidInputException
    {

    }


    public final JComponent buildPanel()
    {
        MnemonicAssigner assigner = MnemonicAssigner.create();
        assigner.addEditor(this.option);
        // Mnemonics are assigned before the panel is laid out so that the option's label already
        // carries its mnemonic.
        assigner.assignMnemonics();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        builder.addRowLeft();
        // Four rows are declared, but only the single option is placed, in the first cell.
        builder.addEditor(this.option, 0, 0);
        return builder.panel;
    }
}
