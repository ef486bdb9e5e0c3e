/*
 * A dialog with three radio buttons in one group, for choosing executable, non-executable or
 * "Don't change". The dialog starts on "Don't change", and validate throws while that choice is
 * still selected, so one of the other two must be picked. setExecutable preselects a button from a
 * tri-state Boolean, and isExecutableSet reports only whether the executable button is chosen.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class ExecutablePropertyPanel
    extends Dialog
{
    private final RadioButtonItem executableYes;
    private final RadioButtonItem executableUnchanged;
    private final RadioButtonItem executableNo;

    public ExecutablePropertyPanel()
    {
        super(InputFailureHandler.getInstance());

        title = ExecutableTexts.getDialogName();

        ButtonGroup group = new ButtonGroup();
        executableYes = new RadioButtonItem(ExecutableTexts.getExecutableLabel(), group);
        executableUnchanged = new RadioButtonItem("Don't change", group);
        executableNo = new RadioButtonItem(ExecutableTexts.getNonExecutableLabel(), group);

        executableUnchanged.select();

        initialize();
    }

    public final void validate()
        throws InvalidInputException
    {
        if (executableUnchanged.isSelected2())
        {
            throw new InvalidInputException(executableUnchanged, "Please select the executable property.");
        }
    }

    public final JComponent buildPanel()
    {
        MnemonicAssigner assigner;
        (assigner = MnemonicAssigner.create()).addEditor(executableYes);
        assigner.addEditor(executableNo);
        assigner.assignMnemonics();

        FormPanelBuilder builder;
        (builder = new FormPanelBuilder()).addRowLeftStretched();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        // The three buttons sit at 0, 2 and 4 on the first index, one per addRowLeft call above,
        // with the addRowLeft2 indices between them.
        builder.addComponent(executableYes.getComponent(), 0, 0, 1, 1, true, true, true, false);
        builder.addComponent(executableUnchanged.getComponent(), 2, 0, 1, 1, true, true, true, false);
        builder.addComponent(executableNo.getComponent(), 4, 0, 1, 1, true, true, true, false);

        return builder.panel;
    }

    /**
     * Returns false both for no and for "Don't change"; only validate tells those two apart.
     */
    public final boolean isExecutableSet()
    {
        return executableYes.isSelected2();
    }

    /**
     * null selects "Don't change", true selects yes, false selects no. The Boolean is unboxed only
     * after the null check.
     */
    public final void setExecutable(Boolean executable)
    {
        if (executable == null)
        {
            executableUnchanged.select();
            return;
        }
        if (executable)
        {
            executableYes.select();
            return;
        }
        executableNo.select();
    }
}
