package talvatra;

import javax.swing.JComponent;

/**
 * Form for copying a repository file or directory into a working-copy directory: profile, source
 * path and revision, and the name of the copy.
 */
public final class UrlCopier extends Dialog implements ColorChooser {
  private final ProfileRegistry registry;
  private final ProfileSelector profileField;
  private final RepositoryPathField sourceField;
  private final LabelComponent targetField;
  private final TextFieldEditor nameField;

  /**
   * The working-copy directory the copy goes into; set by prepare.
   */
  private EntryHolder target;

  public UrlCopier(ProfileRegistry registry, MainWindowController mainFrame) {
    super(new InputFailureHandler());
    this.registry = registry;
    this.profileField = new ProfileSelector(CopyUrlStrings.getFromRepositoryLabel());
    this.sourceField = new RepositoryPathField(CopyUrlStrings.getCopyLabel(), mainFrame.workspace, false, this.profileField);
    this.targetField = LabelComponent.create(CopyUrlStrings.getIntoLocalLabel());
    this.nameField = new TextFieldEditor(CopyUrlStrings.getWithNameLabel());
    this.title = CopyUrlStrings.getCopyUrlWcTitle();

    this.sourceField.setColumnCount(30);
    // A chosen source proposes its name as the name of the copy.
    this.sourceField.addListener(this);
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.profileField);
    mnemonics.addEditor(this.sourceField);
    mnemonics.addEditor(this.nameField);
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
    builder.addRowRight();

    builder.addEditor(this.profileField, 0, 0);
    builder.addEditor(this.sourceField, 2, 0);
    builder.addEditor(this.targetField, 4, 0);
    builder.addEditor(this.nameField, 6, 0);
    return builder.panel;
  }

  public final void validate() throws InvalidInputException {
    this.profileField.validate();
    this.sourceField.validate();
    if (this.nameField.getNonEmptyText() == null) {
      throw new InvalidInputException(this.nameField, "Please enter a name for the copy.");
    }
  }

  public final void onSelectionChanged(ViewSource source) {
    RefreshState path = this.sourceField.getUrl();
    if (path != null && !path.isRoot()) {
      this.nameField.setText2(path.getName());
    }
  }

  /**
   * Shows the profiles, with the one of the working copy selected, and the target directory.
   */
  public final void prepare(WorkingCopyRef workingCopy, EntryHolder target) {
    this.target = target;
    this.profileField.setProfiles(this.registry.getProfiles());
    RepositoryProfile profile = RepositoryUtil.getRepositoryLocation(workingCopy);
    if (profile != null) {
      this.profileField.setSelectedProfile(profile);
    }
    this.targetField.setText(PathUtils.toDisplayPath(target.path));
  }

  /**
   * Valid after the form was accepted.
   */
  public final SvnCommand getCommand() {
    RefreshState destination = RefreshState.concat(this.target.path, RefreshState.child(RefreshState.ROOT, this.nameField.getNonEmptyText()));
    return new CopyOperation(this.profileField.getSelectedProfile(), this.sourceField.getUrl(), destination, this.sourceField.getRevision());
  }

  /**
   * Forgets the target directory.
   */
  public final void dispose() {
    this.target = null;
  }
}
