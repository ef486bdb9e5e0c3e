/*
 * A dialog that asks how much history an annotation should cover and turns the answer into a
 * repository task. The constructor builds three grouped radio options, with number fields for days
 * and revision, selects all revisions and pre-fills the days from the stored options. buildPanel
 * lays them out, validate checks the field of the chosen option, and saveSettings then builds the
 * task.
 */
package talvatra;

import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Asks from which revision on an annotation looks at the history: all of it, that of the last
 * days, or that since a revision. It starts from the stored log options.
 */
public final class SettingsPanel extends Dialog {
  /**
   * Milliseconds in a day, used to turn the days field into a cut-off time.
   */
  private static final long DAY = 24L * 60L * 60L * 1000L;

  private final RadioButtonItem allButton;
  private final RadioButtonItem daysButton;
  private final NumberInput daysField;
  private final RadioButtonItem revisionButton;
  private final NumberInput revisionField;

  public SettingsPanel(ViewFactory optionsSource) {
    super(InputFailureHandler.getInstance());
    title = AnnotateStrings.getName();

    // One button group makes the three options mutually exclusive.
    final ButtonGroup group = new ButtonGroup();
    allButton = new RadioButtonItem("All Revisions", group);
    daysButton = new RadioButtonItem("Revisions of the Last Days", group);
    daysField = new NumberInput("Days");
    revisionButton = new RadioButtonItem("Revisions Since", group);
    revisionField = new NumberInput("Revision");

    allButton.select();
    daysField.setValue(new Long(optionsSource.createView().relativeTimeDays));

    // Called only after every component has been created and assigned.
    initialize();
  }

  public final JComponent buildPanel() {
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(allButton);
    mnemonics.addEditor(daysButton);
    daysField.registerWith(mnemonics);
    mnemonics.addEditor(revisionButton);
    revisionField.registerWith(mnemonics);
    mnemonics.assignMnemonics();

    final FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    // Five iterations add a spacer row before each row except the first, giving nine rows; the
    // five controls go on rows 0, 2, 4, 6 and 8.
    for (int i = 0; i < 5; i++) {
      if (i > 0) {
        builder.addRowLeft2();
      }
      builder.addRowLeft();
    }
    builder.addComponent(allButton.getToolBar(), 0, 0, 1, 3);
    builder.addComponent(daysButton.getToolBar(), 2, 0, 1, 3);
    builder.addEditor(daysField, 4, 0);
    builder.addComponent(revisionButton.getToolBar(), 6, 0, 1, 3);
    builder.addEditor(revisionField, 8, 0);
    return builder.panel;
  }

  /**
   * The number of the chosen option must be valid.
   */
  public final void validate() throws InvalidInputException {
    if (daysButton.isSelected2()) {
      daysField.validate();
      if (daysField.getValue() == null) {
        throw new InvalidInputException(daysField, "Please enter the number of days.");
      }
    }
    if (revisionButton.isSelected2()) {
      revisionField.validate();
      if (revisionField.getValue() == null) {
        throw new InvalidInputException(revisionField, "Please enter a valid revision number.");
      }
    }
  }

  /**
   * The task that finds the first revision to annotate.
   */
  public final RepositoryTask saveSettings() {
    if (daysButton.isSelected2()) {
      // For example, 7 days gives a cut-off of now minus 7 × 86,400,000 ms. This relies on
      // validate having already rejected an empty days field.
      return new DateRevisionResolver(new Date(System.currentTimeMillis() - daysField.getValue().longValue() * DAY));
    }
    if (revisionButton.isSelected2()) {
      return new RevisionValidator(revisionField.getValue().longValue());
    }
    // With all revisions chosen, the task starts from revision 0.
    return new RevisionValidator(0L);
  }
}
