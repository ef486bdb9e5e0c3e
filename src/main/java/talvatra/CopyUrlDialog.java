/*
 * Builds the form, checks it and turns it into a copy command. setSource fixes the source and the
 * proposed name and reloads the profiles. validate guards OK through the Dialog base. getResult
 * then joins the selected profile's repository, the target path and the name into the destination
 * URL of a TagCreateAction.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Form for copying a working-copy file or directory into the repository: profile, target
 * directory, name of the copy and commit message.
 */
public final class CopyUrlDialog extends Dialog {
  private final ProfileRegistry registry;
  private final ProfileSelector profileField;
  private final LabelComponent sourceField;
  private final RepositoryPathField targetField;
  private final TextFieldEditor nameField;
  private final TextAreaField messageField;

  /**
   * Set only by setSource and passed on by getResult as the copy's source, so setSource has to run
   * before getResult.
   */
  private RepositoryPath source;

  public CopyUrlDialog(ProfileRegistry registry, ModalTaskRunner taskRunner) {
    super(new InputFailureHandler());
    this.registry = registry;
    this.profileField = new ProfileSelector(CopyTexts.getRepositoryLabel());
    this.sourceField = LabelComponent.create(CopyTexts.getSourceLabel());
    this.targetField = new RepositoryPathField(CopyTexts.getTargetLabel(), taskRunner, false, this.profileField);
    this.nameField = new TextFieldEditor(CopyTexts.getTargetNameLabel());
    this.messageField = TextAreaFactory.create();
    this.title = CopyLabels.getCopyWcUrlTitle();

    this.targetField.setColumnCount(30);
  }

  public final JComponent buildPanel() {
    // Only the four editable fields take part in mnemonic assignment; the read-only source label
    // gets none.
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.profileField);
    mnemonics.addEditor(this.targetField);
    mnemonics.addEditor(this.nameField);
    mnemonics.addEditor(this.messageField);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowRight();

    builder.addEditor(this.sourceField, 0, 0);
    builder.addEditor(this.profileField, 2, 0);
    builder.addEditor(this.targetField, 4, 0);
    builder.addEditor(this.nameField, 6, 0);
    builder.addEditor(this.messageField, 8, 0, 2, 1);
    return builder.panel;
  }

  public final void validate() throws InvalidInputException {
    this.profileField.validate();
    this.targetField.validate();
    // Profile and target are checked first, so their errors win. A name for which getNonEmptyText
    // gives null is refused last.
    if (this.nameField.getNonEmptyText() == null) {
      throw new InvalidInputException(this.nameField, "Please enter a name for the copy.");
    }
  }

  /**
   * The working-copy file or directory to copy; its name is proposed for the copy. The profiles
   * are reloaded, keeping the selected one.
   */
  public final void setSource(RepositoryPath source) {
    this.source = source;
    this.sourceField.setText(PathUtils.toDisplayPath(source));
    this.nameField.setText2(source.getName());
    // The selection is read before setProfiles replaces the list. The registry's default is chosen
    // only when nothing was selected before.
    RepositoryProfile selected = this.profileField.getSelectedProfile();
    this.profileField.setProfiles(this.registry.getProfiles());
    if (selected == null) {
      this.profileField.setSelectedProfile(this.registry.getDefaultProfile());
    }
  }

  /**
   * Valid after the form was accepted: the copy into the target directory, which is created when
   * it does not exist yet.
   */
  public final SvnCommand getResult() {
    // With target /tags and name rel, the repository URL gets /tags appended. The one-segment path
    // rel under the root is then appended to that.
    RepositoryUrl directory = this.profileField.getSelectedProfile().getRepository().appendPath(this.targetField.getUrl());
    RepositoryUrl copy = directory.appendPath(RefreshState.child(RefreshState.ROOT, this.nameField.getNonEmptyText()));
    // The message area's text is passed unchanged as the commit message, even when it is empty.
    return new TagCreateAction(copy, this.source, this.messageField.getText());
  }
}
