/*
 * Dialog offering one radio button per svn:eol-style value plus a "Don't change" button, all in
 * one group so only one is selected at a time. It opens on "Don't change", which validate refuses,
 * so the user must pick a style before the dialog is accepted. getSeparator and setSeparator map
 * between buttons and the styles array by index.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Asks for the line separators of the selected files; the choice becomes their svn:eol-style.
 */
public final class LineSeparatorPanel
    extends Dialog
{
    /**
     * Index-aligned with labels and options; the last entry, null, stands for "As Is".
     */
    private static final String[] styles = {"native", "LF", "CRLF", "CR", null};
    private static final String[] labels = {"Native", "LF (Unix)", "CRLF (Windows)", "CR (Mac)", "As Is"};

    /**
     * Sized from styles so button i stands for styles[i].
     */
    private final RadioButtonItem[] options = new RadioButtonItem[styles.length];
    private final RadioButtonItem unchanged;

    public LineSeparatorPanel()
    {
        super(InputFailureHandler.getInstance());

        title = "Change Line Separators";

        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < styles.length; i++)
        {
            options[i] = new RadioButtonItem(labels[i], group);
        }
        unchanged = new RadioButtonItem("Don't change", group);

        // Starting here means nothing changes until the user picks a style.
        unchanged.select();

        initialize();
    }

    public final void validate()
        throws InvalidInputException
    {
        if (unchanged.isSelected2())
        {
            throw new InvalidInputException(unchanged, "Please select the line separators.");
        }
    }

    public final JComponent buildPanel()
    {
        MnemonicAssigner assigner = MnemonicAssigner.create();
        FormPanelBuilder builder;
        (builder = new FormPanelBuilder()).addRowLeftStretched();
        for (int i = 0; i < options.length; i++)
        {
            assigner.addEditor(options[i]);
            builder.addRowLeft();
            builder.addRowLeft2();
        }
        builder.addRowLeft();
        // Runs after every option is registered, so mnemonics are chosen across all of them at
        // once.
        assigner.assignMnemonics();

        for (int i = 0; i < options.length; i++)
        {
            // The first position argument steps by 2 per option, matching the two rows added per
            // option above; five options put "Don't change" at 10.
            builder.addComponent(options[i].getComponent(), 2 * i, 0, 1, 1, true, true, true, false);
        }
        builder.addComponent(unchanged.getComponent(), 2 * options.length, 0, 1, 1, true, true, true, false);

        return builder.panel;
    }

    /**
     * Null for "As Is", which removes the property.
     */
    public final String getSeparator()
    {
        for (int i = 0; i < options.length; i++)
        {
            if (options[i].isSelected2())
            {
                return styles[i];
            }
        }
        // Also reached when "Don't change" is selected, which validate refuses.
        return null;
    }

    /**
     * Null, for files with different separators, selects "Don't change".
     */
    public final void setSeparator(String style)
    {
        // Stops before the last style, whose null entry would fail equals; a style matching none
        // of the rest falls through to "Don't change".
        for (int i = 0; i < styles.length - 1; i++)
        {
            if (styles[i].equals(style))
            {
                options[i].select();
                return;
            }
        }
        unchanged.select();
    }
}
