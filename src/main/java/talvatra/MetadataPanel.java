/*
 * A form for a project's repository layout: a URL field plus three directory fields labelled
 * trunk, branches and tags. setValues copies a ProjectLayout into the fields, and getValues writes
 * them back. getValues throws InvalidInputException when the URL text cannot be parsed. The panel
 * is built once, while the instance is initialized.
 */
package talvatra;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNException;

public final class MetadataPanel
{
    private final TextFieldEditor nameField = new TextFieldEditor(ProjectStrings.getProjectRootLabel());
    private final DirectoryField commentField = new DirectoryField(ProjectStrings.getTrunkLabel());
    private final DirectoryField authorField = new DirectoryField(ProjectStrings.getBranchesLabel());
    private final DirectoryField dateField = new DirectoryField(ProjectStrings.getTagsLabel());

    /**
     * This must stay declared after the four fields. Instance initializers run in textual order,
     * so moving it higher would make buildPanel see null fields.
     */
    public final JComponent panel = buildPanel();

    public final void setValues(ProjectLayout model)
    {
        RepositoryUrl repository;
        // A null repository leaves the URL field's current text as it is; the three directories
        // are copied in every case.
        if ((repository = model.repository) != null)
        {
            nameField.setText(repository.toDecodedString());
        }
        commentField.setDirectory(model.trunkPath);
        authorField.setDirectory(model.branchPath);
        dateField.setDirectory(model.tagPath);
    }

    public final void getValues(ProjectLayout model)
        throws InvalidInputException
    {
        try
        {
            // On a parse failure, InvalidInputException points at the URL field with the parser's
            // message. The model's repository is then left unchanged and the directory fields are
            // not read.
            model.repository = RepositoryUrl.parse(nameField.getText());
        }
        catch (SVNException e)
        {
            throw new InvalidInputException(nameField, e.getMessage());
        }
        model.setTrunkPath(commentField.commitText());
        model.setBranchPath(authorField.commitText());
        model.setTagPath(dateField.commitText());
    }

    private JComponent buildPanel()
    {
        FormPanelBuilder builder;
        MnemonicAssigner assigner;
        (assigner = MnemonicAssigner.create()).addEditor(nameField);
        assigner.addEditor(commentField.field);
        assigner.addEditor(authorField.field);
        assigner.addEditor(dateField.field);
        // Mnemonics are assigned over the URL editor and the three directory text fields before
        // they are placed.
        assigner.assignMnemonics();

        (builder = new FormPanelBuilder()).addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        builder.addRowLeft();
        builder.addRowLeft3();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        // The help note takes cell 0,0 and spans 1 by 3. The URL and directory editors follow at
        // 2, 4, 6 and 8 on the first index, matching the addRowLeft calls.
        builder.addComponent(new NoteTextArea(ProjectStrings.getRepositoryLayoutHelp()), 0, 0, 1, 3);
        builder.addEditor(nameField, 2, 0);
        builder.addEditor(commentField.field, 4, 0);
        builder.addEditor(authorField.field, 6, 0);
        builder.addEditor(dateField.field, 8, 0);
        return builder.panel;
    }
}
