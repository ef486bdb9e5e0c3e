/*
 * Builds labelled input fields from shared static settings: range fields, text fields with an
 * optional length limit, and file fields. Each builder creates the editor, registers its focus
 * change listener and wraps it in a binding. It then applies an optional fixed column width: the
 * top setting for range fields, the bottom setting for the others.
 */
package talvatra;

public final class FormFieldFactory
{
  /**
   * Defaults are right alignment, formatting and grouping on, and no fixed widths.
   */
  private static Alignment defaultAlignment = Alignment.RIGHT;
  private static boolean useFormatting = true;
  private static boolean useGrouping = true;
  private static Integer topMargin;
  private static Integer bottomMargin;

  public static final IntervalField createRangeField(String label, String notice, int min, int max)
  {
    // The width is the longer decimal form of the two bounds, sign included. For example, min -5
    // and max 100 have lengths 2 and 3, so the width is 3. With formatting off the width is 0,
    // which also skips the wrapping below.
    int minDigits = String.valueOf(min).length();
    int maxDigits = String.valueOf(max).length();
    int width = useFormatting ? Math.max(minDigits, maxDigits) : 0;

    FieldFormat format = IntervalField.createFormat(width, defaultAlignment);

    if ((useGrouping) && (width > 0)) {
      // Wraps the base format, using the same width for both limits.
      format = new LimitedTextFormat(format, width, width);
    }

    // A non-null notice selects the LabeledComponent variant.
    TextFieldEditor field = notice != null ? new LabeledComponent(label, notice) : new TextFieldEditor(label);
    field.addFocusChangeListener();

    IntervalField rangeField = new IntervalField(field, format, min, max);

    applyTopMargin(rangeField);

    return rangeField;
  }

  public static final StringField createTextField(String label)
  {
    return createTextFieldWithWidth(label, null);
  }

  public static final StringField createTextFieldWithWidth(String label, Integer maxLen)
  {
    // With formatting on, the second limit equals maxLen; with it off, the second limit is 0 while
    // the first stays maxLen. Without maxLen the plain format is used unwrapped.
    int maxDigits = (useFormatting) && (maxLen != null) ? maxLen.intValue() : 0;

    FieldFormat format = maxLen != null ? new LimitedTextFormat(StringField.PLAIN_FORMAT, maxLen.intValue(), maxDigits) : StringField.PLAIN_FORMAT;

    TextFieldEditor field = new TextFieldEditor(label);
    field.addFocusChangeListener();

    StringField textField = new StringField(field, format);

    applyBottomMargin(textField);

    return textField;
  }

  public static final LabeledFileField createLabeledField(String label, FileResolver resolver)
  {
    LabeledFileField fileField = new LabeledFileField(new FileField(label, resolver));

    applyBottomMargin(fileField);

    return fileField;
  }

  /**
   * The fixed width is set only when one was configured; by default both are null and fields keep
   * their column width.
   */
  private static void applyTopMargin(TextFieldBinding2 binding)
  {
    if (topMargin != null)
      binding.field.setColumnWidth(topMargin.intValue());
  }

  private static void applyBottomMargin(TextFieldBinding2 binding)
  {
    if (bottomMargin != null)
      binding.field.setColumnWidth(bottomMargin.intValue());
  }
}
