/*
 * Shows five combo boxes that all offer the same three modes, and converts between them and a
 * FiveStateFlags. setValues copies the five slots into the boxes, and getValues reads the boxes
 * back into the same slots in the same order. buildPanel assigns mnemonics across all five boxes
 * before it places them on a form.
 */
package talvatra;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

/**
 * Asks, for each of the five keywords, whether its substitution is set, reset or left unchanged.
 * The slots follow FiveStateFlags: Author, Date, ID, Revision, URL.
 */
public final class ChangeOptionsPanel extends Dialog {
  /**
   * One list is shared by all five fields; its order is the order of the entries in each box.
   */
  private static final List MODES = Arrays.asList(new ChangeMode[]{ChangeMode.SET, ChangeMode.DONT_CHANGE, ChangeMode.RESET});

  private final ListComboBoxField authorField;
  private final ListComboBoxField dateField;
  private final ListComboBoxField idField;
  private final ListComboBoxField revisionField;
  private final ListComboBoxField urlField;

  public ChangeOptionsPanel() {
    super(InputFailureHandler.getInstance());
    title = KeywordLabels.getDialogTitle();

    authorField = createField(KeywordLabels.getAuthorLabel());
    dateField = createField(KeywordLabels.getDateLabel());
    idField = createField(KeywordLabels.getIdLabel());
    revisionField = createField(KeywordLabels.getRevisionLabel());
    urlField = createField(KeywordLabels.getUrlLabel());

    initialize();
  }

  private static ListComboBoxField createField(String label) {
    ListComboBoxField field = new ListComboBoxField(label);
    field.setItems(MODES);
    return field;
  }

  /**
   * Every combination of modes is acceptable, so validate has nothing to check and never throws.
   */
  public final void validate() throws InvalidInputException {
  }

  public final JComponent buildPanel() {
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(authorField);
    mnemonics.addEditor(dateField);
    mnemonics.addEditor(idField);
    mnemonics.addEditor(revisionField);
    mnemonics.addEditor(urlField);
    // Runs once, after all five editors are registered, so the assigner sees every label together.
    mnemonics.assignMnemonics();

    final FormPanelBuilder builder = new FormPanelBuilder();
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
    // The five fields go in at first positions 0, 2, 4, 6 and 8, in the same slot order that
    // setValues and getValues use.
    builder.addEditor(authorField, 0, 0);
    builder.addEditor(dateField, 2, 0);
    builder.addEditor(idField, 4, 0);
    builder.addEditor(revisionField, 6, 0);
    builder.addEditor(urlField, 8, 0);
    return builder.panel;
  }

  /**
   * Null, for files that disagree in every keyword or are too many to read, leaves all unchanged.
   */
  public final void setValues(FiveStateFlags flags) {
    if (flags == null) {
      // Replacing null with a default instance lets the five assignments below run without null
      // checks.
      flags = new FiveStateFlags();
    }
    authorField.setSelectedItem2(flags.first);
    dateField.setSelectedItem2(flags.second);
    idField.setSelectedItem2(flags.third);
    revisionField.setSelectedItem2(flags.fourth);
    urlField.setSelectedItem2(flags.fifth);
  }

  public final FiveStateFlags getValues() {
    // The casts rely on each box offering only the MODES entries. The arguments follow the slot
    // order first to fifth, so swapping two fields would swap their keywords.
    return new FiveStateFlags((ChangeMode)authorField.getSelectedItem(), (ChangeMode)dateField.getSelectedItem(),
      (ChangeMode)idField.getSelectedItem(), (ChangeMode)revisionField.getSelectedItem(), (ChangeMode)urlField.getSelectedItem());
  }
}
