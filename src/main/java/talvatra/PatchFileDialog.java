/*
 * A dialog for choosing a .diff file, created through forCreate or forApply. The flag decides
 * whether the option checkbox is enabled and what it resets to. validate rejects an empty choice
 * or a directory before the file is used, and getFile and hasOption return the chosen values.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

public final class PatchFileDialog extends Dialog {

  /**
   * True for create, false for apply.
   */
  private final boolean flag;
  private final LabeledFileField filePicker;
  private final LabeledInput patchOptions;

  public static final PatchFileDialog forCreate() {
    return new PatchFileDialog(true);
  }

  public static final PatchFileDialog forApply() {
    return new PatchFileDialog(false);
  }

  public static final LabeledFileField createPatchFileChooser() {

    final FileTypeFilter filter2 = new FileTypeFilter("Patch File", "*.diff");

    final FileFilter fileFilter =
      FileTargetValidator
        .of(DialogStrings.getSaveFileTitle());

    return FormFieldFactory
      .createLabeledField(PatchStrings.getOutputFileLabel(),
                          FileOperation
                            .create(filter2, fileFilter, filter2));
  }

  private PatchFileDialog(final boolean flag) {
    super(new InputFailureHandler());

    this.flag = flag;
    // Each dialog gets its own chooser.
    filePicker = PatchFileDialog.createPatchFileChooser();

    patchOptions = new LabeledInput(PatchStrings.getRecurseLabel());
    // In apply mode the option cannot be changed.
    patchOptions.setEnabled2(flag);

    title = PatchStrings.getCreatePatchTitle();
  }

  public final void validate() throws InvalidInputException {
    final File file = filePicker.getFile();
    // A null file or an existing directory fails; a path that does not exist yet passes, because
    // isDirectory is false for it.
    if (file == null || file.isDirectory()) {
      throw new InvalidInputException(filePicker.editor, "Please enter the file, where the patch should be stored to.");
    }
  }

  public final JComponent buildPanel() {
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(filePicker.editor);
    mnemonics.addEditor(patchOptions);
    // Mnemonics are assigned across both editors together, so they do not clash.
    mnemonics.assignMnemonics();

    final FormPanelBuilder layout = new FormPanelBuilder();
    layout.addRowLeftStretched();
    layout.addRowLeftStretched3();
    layout.addRowRightStretched();
    layout.addRowLeft(0);
    layout.addRowLeft2();
    layout.addRowLeft();

    layout.addEditor(filePicker.editor, 0, 0);
    layout.addEditor(patchOptions, 2, 0);

    return layout.panel;
  }

  public final void reset() {
    // The base reset runs first; then the checkbox returns to the flag: checked for create,
    // unchecked for apply.
    super.reset();
    patchOptions.setChecked(flag);
  }

  public final boolean hasOption() {
    return patchOptions.isChecked();
  }

  public final File getFile() {
    return filePicker.getFile();
  }

}
