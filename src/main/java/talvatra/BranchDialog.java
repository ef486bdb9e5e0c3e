package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the name of a new branch or tag; the working copy is copied below the branches or tags
 * directory of the project's repository layout.
 */
public final class BranchDialog extends Dialog {
  private final LabelComponent locationField;
  private final TextFieldEditor nameField;
  private final RepositoryUrl directory;

  public BranchDialog(String title, MainFrame frame, boolean branch) {
    super(new InputFailureHandler());
    ProjectLayout layout = frame.getCurrentItem().getSettings().getRepositoryLayout();
    this.directory = branch ? layout.getBranches() : layout.getTags();
    this.locationField = LabelComponent.create(TagStrings.getLocationLabel());
    this.locationField.setText(this.directory.toDecodedString());
    this.nameField = new TextFieldEditor(TagStrings.getNameLabel());
    this.nameField.setColumnCount(30);
    this.title = title;
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.nameField);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();

    builder.addEditor(this.locationField, 0, 0);
    builder.addEditor(this.nameField, 2, 0);
    return builder.panel;
  }

  public final void validate() throws ValidationException3 {
    if (this.nameField.getNonEmptyText() == null) {
      throw new ValidationException3(this.nameField, "Please enter a name.");
    }
  }

  /**
   * Valid after the dialog was accepted: copies the working copy at location to the named
   * directory.
   */
  public final SvnCommand build(RefreshState location) {
    RepositoryUrl target = this.directory.appendPath(RefreshState.child(RefreshState.ROOT, this.nameField.getNonEmptyText()));
    return new TagCreateAction(target, location, TagStrings.getCreatedTagMessage(target.toDecodedString()));
  }
}
