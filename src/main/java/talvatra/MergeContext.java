package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the trunk, branch or tag of the project's layout to merge from, the revision range,
 * and whether to recurse and to ignore ancestry.
 */
public final class MergeContext extends Dialog {
  private final BranchTagPanel source;
  private final TextFieldEditor fromField = new TextFieldEditor(MergeMessages.getFromRevisionLabel());
  private final TextFieldEditor toField = new TextFieldEditor(MergeMessages.getToRevisionLabel());
  private final LabeledInput recurseCheck = new LabeledInput(MergeMessages.getRecurseLabel());
  private final LabeledInput ancestryCheck = new LabeledInput(MergeMessages.getIgnoreAncestryLabel());

  public MergeContext(MainFrame frame) {
    super(InputFailureHandler.getInstance());
    this.source = new BranchTagPanel("Merge From", frame);
    this.title = MergeMessages.getMergeTitle();
    this.recurseCheck.setChecked(true);
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    this.source.addButtons(mnemonics);
    mnemonics.addEditor(this.fromField);
    mnemonics.addEditor(this.toField);
    mnemonics.addEditor(this.recurseCheck);
    mnemonics.addEditor(this.ancestryCheck);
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
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addComponent(this.source.getComponent(), 0, 0, 1, 3);
    builder.addEditor(this.fromField, 2, 0);
    builder.addEditor(this.toField, 4, 0);
    builder.addEditor(this.recurseCheck, 6, 0);
    builder.addEditor(this.ancestryCheck, 8, 0);
    return builder.panel;
  }

  /**
   * url is the directory's current URL, which the trunk, branch or tag is resolved against.
   */
  public final void setSource(RepositoryUrl url, FileRootSettings project) {
    this.source.setSource(url, project.getSettings().getRepositoryLayout());
  }

  public final void validate() throws InvalidInputException {
    this.source.resolveTarget();
    if (DiffPanelController.getRevision(this.fromField) == DiffPanelController.getRevision(this.toField)) {
      throw new InvalidInputException(this.toField, MergeMessages.getNoDifferenceMessage());
    }
  }

  /**
   * The merge of the changes between the two revisions of the source into the target directory.
   */
  public final SvnCommand create(final EntryHolder target) throws InvalidInputException {
    return DiffPanelController.merge(this.source.resolveTarget(), DiffPanelController.getRevision(this.fromField),
        DiffPanelController.getRevision(this.toField), this.recurseCheck.isChecked(), !this.ancestryCheck.isChecked(), target);
  }
}
