package talvatra;

import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Asks which revisions a log shows: all, those of the last days, or those since a revision; and
 * whether it stops on copies and how many entries it holds at most. It starts from the stored log
 * options.
 */
public final class LogSource extends Dialog {
  private static final long DAY = 24L * 60L * 60L * 1000L;

  private final RadioButtonItem allButton;
  private final RadioButtonItem daysButton;
  private final NumberInput daysField;
  private final RadioButtonItem revisionButton;
  private final NumberInput revisionField;
  private final LabeledInput stopOnCopyField;
  private final NumberInput limitField;

  public LogSource(ViewFactory optionsSource) {
    super(InputFailureHandler.getInstance());
    title = "Log";
    final LogOptions options = optionsSource.createView();

    final ButtonGroup group = new ButtonGroup();
    allButton = new RadioButtonItem("All Revisions", group);
    daysButton = new RadioButtonItem("Revisions of the Last Days", group);
    daysField = new NumberInput("Days");
    revisionButton = new RadioButtonItem("Revisions Since", group);
    revisionField = new NumberInput("Revision");
    stopOnCopyField = new LabeledInput("Stop on Copy");
    limitField = new NumberInput("Maximum Entries");

    daysButton.select();
    daysField.setValue(new Long(options.relativeTimeDays));
    stopOnCopyField.setChecked(options.stopOnCopy);
    limitField.setValue(options.revisionLimit != null ? new Long(options.revisionLimit.longValue()) : null);

    initialize();
  }

  public final JComponent buildPanel() {
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(allButton);
    mnemonics.addEditor(daysButton);
    daysField.registerWith(mnemonics);
    mnemonics.addEditor(revisionButton);
    revisionField.registerWith(mnemonics);
    mnemonics.addEditor(stopOnCopyField);
    limitField.registerWith(mnemonics);
    mnemonics.assignMnemonics();

    final FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    for (int i = 0; i < 7; i++) {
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
    builder.addComponent(stopOnCopyField.getToolBar(), 10, 0, 1, 3);
    builder.addEditor(limitField, 12, 0);
    return builder.panel;
  }

  /**
   * The number of the chosen option and the limit must be valid; an empty limit means all.
   */
  public final void validate() throws ValidationException3 {
    if (daysButton.isSelected2()) {
      daysField.validate();
      if (daysField.getValue() == null) {
        throw new ValidationException3(daysField, "Please enter the number of days.");
      }
    }
    if (revisionButton.isSelected2()) {
      revisionField.validate();
      if (revisionField.getValue() == null) {
        throw new ValidationException3(revisionField, "Please enter a valid revision number.");
      }
    }
    limitField.validate();
  }

  public final RevisionTarget getRevisionTarget() {
    final RepositoryTask start;
    if (daysButton.isSelected2()) {
      start = new DateRevisionResolver(new Date(System.currentTimeMillis() - daysField.getValue().longValue() * DAY));
    } else if (revisionButton.isSelected2()) {
      start = new RevisionValidator(revisionField.getValue().longValue());
    } else {
      start = new RevisionValidator(0L);
    }
    final Long limit = limitField.getValue();
    return new RevisionTarget(start, stopOnCopyField.isChecked(), limit != null ? limit.longValue() : 0L);
  }
}
