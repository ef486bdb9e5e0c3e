/*
 * Dialog asking for one revision number, with a numeric field that holds the value to get and set.
 */
package talvatra;

import javax.swing.JComponent;

public final class ShowRevisionDialog extends Dialog {
  private final NumberInput revisionField;

  public ShowRevisionDialog() {
    super(new InputFailureHandler());
    revisionField = new NumberInput("Revision");
    title = RepositoryBrowserTexts.filterLabel();
  }

  /**
   * Any validation failure from the field is rethrown with a fixed message tied to that field.
   */
  public final void validate() throws InvalidInputException {
    try {
      revisionField.validate();
    } catch (InvalidInputException e) {
      throw new InvalidInputException(revisionField, "Please enter a valid revision number.");
    }
  }

  public final JComponent buildPanel() {
    // The field registers with the assigner before mnemonics are assigned, so it takes part in the
    // assignment before the form is built.
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    revisionField.registerWith(mnemonics);
    mnemonics.assignMnemonics();

    final FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addEditor(revisionField, 0, 0);
    return builder.panel;
  }

  public final Long getRevision() {
    return revisionField.getValue();
  }

  public final void setRevision(final Long revision) {
    revisionField.setValue(revision);
  }

}
