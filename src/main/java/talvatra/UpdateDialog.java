/*
 * Asks for a revision in a number field and for recursion in a checkbox. buildPanel assigns
 * mnemonics to both editors before laying them out. validate checks only the revision field, and
 * the getters return the current field values.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the revision to update a directory to (empty for the latest) and whether to recurse
 * into its subdirectories.
 */
public final class UpdateDialog extends Dialog {
  private final NumberInput revisionField = new NumberInput(UpdateStrings.getUpdateToLabel());
  private final LabeledInput recurseCheck = new LabeledInput(UpdateStrings.getRecurseLabel());

  public UpdateDialog() {
    super(new InputFailureHandler());
    title = UpdateStrings.getUpdateLabel();
    // The checkbox starts checked, so isRecursive returns true unless the user clears it.
    recurseCheck.setChecked(true);
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(revisionField);
    mnemonics.addEditor(recurseCheck);
    // Runs after both editors are added, so it assigns mnemonics to both in one pass.
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    // Six rows are declared before any editor is placed. The revision field then goes at (0, 0)
    // and the checkbox at (2, 0).
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addEditor(revisionField, 0, 0);
    builder.addEditor(recurseCheck, 2, 0);
    return builder.panel;
  }

  public final void validate() throws InvalidInputException {
    // Only the revision field is checked; its InvalidInputException reaches the caller.
    revisionField.validate();
  }

  /**
   * Null for the latest revision.
   */
  public final Long getRevision() {
    return revisionField.getValue();
  }

  public final boolean isRecursive() {
    return recurseCheck.isChecked();
  }
}
