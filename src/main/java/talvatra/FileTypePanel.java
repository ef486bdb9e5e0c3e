/*
 * Offers three radio buttons in one ButtonGroup: text, don't change and binary. setFileType
 * preselects a button from the files' current type, validate refuses "don't change", and
 * getMimeType turns the choice into the MIME type to set.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Asks whether the selected files are text or binary; the choice becomes their svn:mime-type.
 */
public final class FileTypePanel
    extends Dialog
{
    private final RadioButtonItem textType;
    private final RadioButtonItem unchangedType;
    private final RadioButtonItem binaryType;

    public FileTypePanel()
    {
        super(InputFailureHandler.getInstance());

        title = FileTypeStrings.changeFileTypeTitle();

        ButtonGroup group = new ButtonGroup();
        textType = new RadioButtonItem(FileTypeStrings.textTypeLabel(), group);
        unchangedType = new RadioButtonItem(FileTypeStrings.noChangeTypeLabel(), group);
        binaryType = new RadioButtonItem(FileTypeStrings.binaryTypeLabel(), group);

        // The dialog starts on "don't change", so validate fails until the user picks text or
        // binary.
        unchangedType.select();

        initialize();
    }

    public final void validate()
        throws InvalidInputException
    {
        if (unchangedType.isSelected2())
        {
            throw new InvalidInputException(unchangedType, "Please select the file type.");
        }
    }

    public final JComponent buildPanel()
    {
        // Only the text and binary buttons are given to the assigner, so "don't change" gets no
        // mnemonic.
        MnemonicAssigner assigner;
        (assigner = MnemonicAssigner.create()).addEditor(textType);
        assigner.addEditor(binaryType);
        assigner.assignMnemonics();

        FormPanelBuilder builder;
        (builder = new FormPanelBuilder()).addRowLeftStretched();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        builder.addComponent(textType.getComponent(), 0, 0, 1, 1, true, true, true, false);
        builder.addComponent(unchangedType.getComponent(), 2, 0, 1, 1, true, true, true, false);
        builder.addComponent(binaryType.getComponent(), 4, 0, 1, 1, true, true, true, false);

        return builder.panel;
    }

    /**
     * Text removes the MIME type, binary sets the generic binary type.
     */
    public final String getMimeType()
    {
        // Text and "don't change" both give null. Only validate, which rejects "don't change",
        // tells the two apart.
        return binaryType.isSelected2() ? "application/octet-stream" : null;
    }

    /**
     * Null, for files of different types, selects "Don't change".
     */
    public final void setFileType(FileType type)
    {
        if (type == null)
        {
            unchangedType.select();
            return;
        }
        // Any non-null type other than BINARY selects text.
        if (type == FileType.BINARY)
        {
            binaryType.select();
            return;
        }
        textType.select();
    }
}
