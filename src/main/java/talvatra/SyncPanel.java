/*
 * Builds the dialog that collects two repository locations and a patch file for a diff between
 * them. setSelection loads the current profiles into both profile selectors and can propose one
 * location for both sides. validate checks the six location fields in order and then the file.
 * After acceptance, getController combines each side's profile repository, path and revision into
 * a NodePair, and getFile returns the target file.
 */
package talvatra;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;

/**
 * Asks for two repository locations, each with a profile, a path and a revision (empty for HEAD),
 * for the patch file to write their differences to, and whether to recurse and ignore ancestry.
 */
public final class SyncPanel extends Dialog {
  private final ProfileSelector profile1Field = new ProfileSelector(PatchStrings.getProfile1Label());
  private final RepositoryPathField path1Field;
  private final NumberInput revision1Field = new NumberInput(PatchStrings.getRevision1Label());
  private final ProfileSelector profile2Field = new ProfileSelector(PatchStrings.getProfile2Label());
  private final RepositoryPathField path2Field;
  private final NumberInput revision2Field = new NumberInput(PatchStrings.getRevision2Label());
  /**
   * The patch file chooser is created by PatchFileDialog.
   */
  private final LabeledFileField fileField = PatchFileDialog.createPatchFileChooser();
  private final LabeledInput recurseCheck = new LabeledInput(PatchStrings.getRecurseLabel());
  private final LabeledInput ancestryCheck = new LabeledInput(PatchStrings.getIgnoreAncestryLabel());

  public SyncPanel(ModalTaskRunner taskRunner) {
    super(new InputFailureHandler());
    // Each path field is built with its own side's profile selector.
    this.path1Field = new RepositoryPathField(PatchStrings.getPath1Label(), taskRunner, false, this.profile1Field);
    this.path2Field = new RepositoryPathField(PatchStrings.getPath2Label(), taskRunner, false, this.profile2Field);
    this.title = PatchStrings.getCreatePatchUrlsTitle();
    this.path1Field.setColumnCount(30);
    this.path2Field.setColumnCount(30);
    // Recursion starts switched on, while ignore ancestry starts off.
    this.recurseCheck.setChecked(true);
  }

  public final JComponent buildPanel() {
    // Editors are registered in form order before the mnemonics are assigned.
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.profile1Field);
    mnemonics.addEditor(this.path1Field);
    mnemonics.addEditor(this.revision1Field);
    mnemonics.addEditor(this.profile2Field);
    mnemonics.addEditor(this.path2Field);
    mnemonics.addEditor(this.revision2Field);
    mnemonics.addEditor(this.fileField.editor);
    mnemonics.addEditor(this.recurseCheck);
    mnemonics.addEditor(this.ancestryCheck);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    // Seventeen rows follow; the nine editors are placed at the even row indices 0 to 16.
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addEditor(this.profile1Field, 0, 0);
    builder.addEditor(this.path1Field, 2, 0);
    builder.addEditor(this.revision1Field, 4, 0);
    builder.addEditor(this.profile2Field, 6, 0);
    builder.addEditor(this.path2Field, 8, 0);
    builder.addEditor(this.revision2Field, 10, 0);
    builder.addEditor(this.fileField.editor, 12, 0);
    builder.addEditor(this.recurseCheck, 14, 0);
    builder.addEditor(this.ancestryCheck, 16, 0);
    return builder.panel;
  }

  /**
   * Reloads the profiles and proposes the given location on both sides; null keeps the last
   * locations.
   */
  public final void setSelection(RepositoryContext context) {
    // The profiles are reloaded on every call, so profiles added since the last showing appear on
    // both sides.
    List profiles = ProfileRegistry.getInstance().getProfiles();
    this.profile1Field.setProfiles(profiles);
    this.profile2Field.setProfiles(profiles);
    if (context != null) {
      // Both sides get the same profile and path, so the user usually only changes a revision or
      // one of the paths.
      this.profile1Field.setSelectedProfile(context.repository);
      this.path1Field.setUrl(context.accessInfo);
      this.profile2Field.setSelectedProfile(context.repository);
      this.path2Field.setUrl(context.accessInfo);
    }
  }

  public final void validate() throws InvalidInputException {
    this.profile1Field.validate();
    this.path1Field.validate();
    this.revision1Field.validate();
    this.profile2Field.validate();
    this.path2Field.validate();
    this.revision2Field.validate();
    // Checked last: a missing file or a directory is rejected, while a file that does not exist
    // yet is accepted.
    File file = this.fileField.getFile();
    if (file == null || file.isDirectory()) {
      throw new InvalidInputException(this.fileField.editor, "Please enter the file, where the patch should be stored to.");
    }
  }

  /**
   * The two locations with their revisions; the flags are recurse and ignore ancestry. Valid after
   * the form was accepted.
   */
  public final NodePair getController() {
    // A revision is passed as the field's value, which is null when the field was left empty.
    return new NodePair(this.profile1Field.getSelectedProfile().getRepository().appendPath(this.path1Field.getUrl()), this.revision1Field.getValue(),
        this.profile2Field.getSelectedProfile().getRepository().appendPath(this.path2Field.getUrl()), this.revision2Field.getValue(),
        this.recurseCheck.isChecked(), this.ancestryCheck.isChecked());
  }

  public final File getFile() {
    // Returns the same file that validate checked.
    return this.fileField.getFile();
  }
}
