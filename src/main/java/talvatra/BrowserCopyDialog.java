/*
 * Dialog that shows a copy source and collects a destination path and a free-text mode for a copy
 * command. setRevision stores the source and shows its display path, validate commits the
 * destination text, and createTask parses that text and builds a CopyUrlCommand from the stored
 * source, the destination, the mode and the caller's arguments. setRevision has to run before
 * createTask, otherwise the command receives a null source.
 */
package talvatra;

import javax.swing.JComponent;

public final class BrowserCopyDialog extends Dialog {
    private final LabelComponent sizeField = LabelComponent.create(SourceStrings.getSourceLabel());
    private final DirectoryField revisionField = new DirectoryField(CopyStrings.getDestinationPathLabel());
    private final TextAreaField depthChooser = TextAreaFactory.create();
    private RefreshState revision;

    public BrowserCopyDialog() {
        super(new InputFailureHandler());
        title = CopyStrings.getCopyName();

        sizeField.setColumns(30);
        revisionField.field.setColumnCount(30);
    }

    public JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(sizeField);
        mnemonics.addEditor(revisionField.field);
        mnemonics.addEditor(depthChooser);
        mnemonics.assignMnemonics();

        ColumnCollection columns = new ColumnCollection();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        // The three addRowLeft rows share one ColumnCollection instance.
        builder.addRowLeft(0, columns);
        builder.addRowLeft2();
        builder.addRowLeft(0, columns);
        builder.addRowLeft3();
        builder.addRowLeft(0, columns);
        builder.addRowRight(DialogSpaces.getCurrent().verticalGap);

        builder.addEditor(sizeField, 0, 0);
        builder.addEditor(revisionField.field, 2, 0);
        builder.addEditor(depthChooser, 4, 0, 2, 1);

        return builder.panel;
    }

    public void validate() throws InvalidInputException {
        // Only the destination field is committed here; the source and mode fields are not
        // checked.
        revisionField.commitText();
    }

    public void setRevision(RefreshState newRevision) {
        revision = newRevision;
        sizeField.setText(PathUtils.toDisplayPath(revision));
    }

    public CopyUrlCommand createTask(RepositoryProfile profile, Long limit, ClientFactory clientFactory, WindowContext frame) {
        RefreshState path = revisionField.parseText();

        String mode = depthChooser.getText();

        // Profile, limit, client factory and frame pass straight through from the caller.
        return new CopyUrlCommand(profile, revision, path, limit, mode, clientFactory, frame);
    }
}
