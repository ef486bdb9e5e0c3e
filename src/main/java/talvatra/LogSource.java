/*
 * Lets the user pick where a log starts: a span of days, weeks or months back from now, a fixed
 * date, a revision number, or revision 0 for all, plus a stop-on-copy flag and an entry limit. The
 * constructor fills the fields from the stored options and selects the relative-time option,
 * buildPanel lays them out with mnemonics, and validate checks only the chosen option and the
 * limit. getRevisionTarget then turns the choice into a start resolver, stop flag and limit; it
 * reads the chosen field without null checks, so it relies on validate having passed.
 */
package talvatra;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Asks which revisions a log shows: those of the last days, weeks or months, those since a date or
 * a revision, or all; and whether it stops on copies and how many entries it holds at most. It
 * starts from the stored log options.
 */
public final class LogSource extends Dialog {
  /**
   * Calendar fields indexed by the unit box's selection, in the order of its labels: index 1 is
   * weeks, so 3 with weeks moves the start back three weeks.
   */
  private static final int[] UNITS = {Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH};

  private final RadioButtonItem allButton;
  private final RadioButtonItem daysButton;
  private final NumberInput daysField;
  private final ListComboBoxField unitField;
  private final RadioButtonItem dateButton;
  private final TextFieldEditor dateField;
  private final RadioButtonItem revisionButton;
  private final NumberInput revisionField;
  private final LabeledInput stopOnCopyField;
  private final NumberInput limitField;

  public LogSource(ViewFactory optionsSource) {
    super(InputFailureHandler.getInstance());
    title = "Log";
    final LogOptions options = optionsSource.createView();

    final ButtonGroup group = new ButtonGroup();
    daysButton = new RadioButtonItem(LogStrings2.getForTheLastLabel(), group);
    daysField = new NumberInput(LogStrings2.getForTheLastLabel());
    unitField = new ListComboBoxField(LogStrings2.getUnitLabel());
    unitField.setItems(Arrays.asList(new String[] {LogStrings2.getDaysLabel(), LogStrings2.getWeeksLabel(), LogStrings2.getMonthsLabel()}));
    unitField.setSelectedIndex2(0);
    dateButton = new RadioButtonItem(LogStrings2.getSinceDateLabel(), group);
    dateField = new TextFieldEditor(LogStrings2.getSinceDateLabel());
    dateField.setColumnCount(10);
    revisionButton = new RadioButtonItem(LogStrings2.getFromRevisionLabel(), group);
    revisionField = new NumberInput(LogStrings2.getFromRevisionLabel());
    allButton = new RadioButtonItem(LogStrings2.getAllRevisionsLabel(), group);
    stopOnCopyField = new LabeledInput(LogStrings2.getStopOnCopyLabel());
    limitField = new NumberInput(LogStrings2.getDontShowMoreLabel());

    // The dialog always opens on the relative-time option; the date and revision fields start
    // empty.
    daysButton.select();
    daysField.setValue(new Long(options.relativeTimeDays));
    stopOnCopyField.setChecked(options.stopOnCopy);
    // A stored limit of null leaves the field empty, which validate and getRevisionTarget treat as
    // no limit.
    limitField.setValue(options.revisionLimit != null ? new Long(options.revisionLimit.longValue()) : null);

    initialize();
  }

  public final JComponent buildPanel() {
    final MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(daysButton);
    daysField.registerWith(mnemonics);
    mnemonics.addEditor(unitField);
    mnemonics.addEditor(dateButton);
    mnemonics.addEditor(dateField);
    mnemonics.addEditor(revisionButton);
    revisionField.registerWith(mnemonics);
    mnemonics.addEditor(allButton);
    mnemonics.addEditor(stopOnCopyField);
    limitField.registerWith(mnemonics);
    mnemonics.assignMnemonics();

    final FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    // Ten field rows with a gap row before each but the first, matching the even indices 0 to 18
    // used below.
    for (int i = 0; i < 10; i++) {
      if (i > 0) {
        builder.addRowLeft2();
      }
      builder.addRowLeft();
    }
    builder.addComponent(daysButton.getToolBar(), 0, 0, 1, 3);
    builder.addEditor(daysField, 2, 0);
    builder.addEditor(unitField, 4, 0);
    builder.addComponent(dateButton.getToolBar(), 6, 0, 1, 3);
    builder.addEditor(dateField, 8, 0);
    builder.addComponent(revisionButton.getToolBar(), 10, 0, 1, 3);
    builder.addEditor(revisionField, 12, 0);
    builder.addComponent(allButton.getToolBar(), 14, 0, 1, 3);
    builder.addComponent(stopOnCopyField.getToolBar(), 16, 0, 1, 3);
    builder.addEditor(limitField, 18, 0);
    return builder.panel;
  }

  /**
   * The number or date of the chosen option and the limit must be valid; an empty limit means
   * all.
   */
  public final void validate() throws InvalidInputException {
    // Only the selected option's field is checked, so leftover text in the others cannot block the
    // dialog.
    if (daysButton.isSelected2()) {
      daysField.validate();
      if (daysField.getValue() == null) {
        throw new InvalidInputException(daysField, "Please enter the number of days.");
      }
    }
    if (dateButton.isSelected2() && parseDate() == null) {
      throw new InvalidInputException(dateField, "Please enter a date as yyyy-MM-dd.");
    }
    if (revisionButton.isSelected2()) {
      revisionField.validate();
      if (revisionField.getValue() == null) {
        throw new InvalidInputException(revisionField, "Please enter a valid revision number.");
      }
    }
    limitField.validate();
    final Long limit = limitField.getValue();
    // The limit must lie between 1 and 10000 inclusive: 0 is rejected, 10000 accepted.
    if (limit != null && (limit.longValue() < 1 || limit.longValue() > 10000)) {
      throw new InvalidInputException(limitField, LogStrings2.getRevisionLimitMessage());
    }
  }

  private Date parseDate() {
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    // Strict parsing rejects out-of-range parts such as month 13 instead of rolling them over.
    format.setLenient(false);
    try {
      // Surrounding spaces are trimmed; unparsable text gives null, which validate reports.
      return format.parse(dateField.getText().trim());
    } catch (ParseException e) {
      return null;
    }
  }

  public final RevisionTarget getRevisionTarget() {
    final RepositoryTask start;
    if (daysButton.isSelected2()) {
      final Calendar since = Calendar.getInstance();
      // Subtracts the amount in the chosen unit from now, so 2 with months gives the time two
      // months ago.
      since.add(UNITS[unitField.getSelectedIndex()], -daysField.getValue().intValue());
      start = new DateRevisionResolver(since.getTime());
    } else if (dateButton.isSelected2()) {
      start = new DateRevisionResolver(parseDate());
    } else if (revisionButton.isSelected2()) {
      start = new RevisionValidator(revisionField.getValue().longValue());
    } else {
      // The all option starts the log at revision 0.
      start = new RevisionValidator(0L);
    }
    final Long limit = limitField.getValue();
    // An empty limit is passed as 0.
    return new RevisionTarget(start, stopOnCopyField.isChecked(), limit != null ? limit.longValue() : 0L);
  }
}
