/*
 * A dialog that asks for one new directory name below a fixed parent and for a commit message.
 * validate is what keeps a blank name out of getPath, which joins the parent with the entered
 * text.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the name of a new repository directory below a parent and for the commit message.
 */
public final class DirectoryNamePanel extends Dialog {
  private final LabelComponent parentField = LabelComponent.create(CopyTexts.getTargetLabel());
  private final TextFieldEditor nameField = new TextFieldEditor(DialogStrings.getCreateDirectoryName());
  private final TextAreaField messageField = TextAreaFactory.create();
  private RefreshState parent;

  public DirectoryNamePanel(RefreshState parent) {
    super(new InputFailureHandler());
    title = DialogStrings.getCreateDirectoryTitle();
    this.parent = parent;
    // The parent is fixed when the dialog is built and is only displayed; the user edits just the
    // name and the message.
    parentField.setText(PathUtils.toDisplayPath(parent));
    parentField.setColumns(30);
    nameField.setColumnCount(30);
  }

  public JComponent buildPanel() {
    // Mnemonics are assigned only to the two editors; the parent field is a label and gets none.
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(nameField);
    mnemonics.addEditor(messageField);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowRight(DialogSpaces.getCurrent().verticalGap);

    builder.addEditor(parentField, 0, 0);
    builder.addEditor(nameField, 2, 0);
    builder.addEditor(messageField, 4, 0, 2, 1);
    return builder.panel;
  }

  public void validate() throws InvalidInputException {
    // A null from getNonEmptyText counts as no name, and the exception points at nameField so the
    // error is tied to that editor.
    if (nameField.getNonEmptyText() == null) {
      throw new InvalidInputException(nameField, "Please enter a name for the directory.");
    }
  }

  /**
   * The new directory's path below the parent.
   */
  public RefreshState getPath() {
    return RefreshState.child(parent, nameField.getNonEmptyText());
  }

  public String getMessage() {
    return messageField.getText();
  }
}
