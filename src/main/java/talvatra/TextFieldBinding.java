/*
 * Binds a text field editor to a FieldFormat, converting between values and text in both
 * directions. Each time the field loses focus, and before each getValue, the text is parsed and
 * formatted again so the field shows the format's form. Text that can't be parsed is left as
 * typed, for getValue to report.
 */
package talvatra;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

public class TextFieldBinding extends TextFieldBinding2 {
  private final FieldFormat format;

  public TextFieldBinding(final TextFieldEditor field, final FieldFormat format) {
    super(field, format.getMaxLength(), format.getStyle());
    Preconditions.checkNotNull(format);
    // A maximum length of 0 means the field has no length limit.
    field.unlimitedLength = format.getMaxLength() == 0;
    field.getTextComponent().addFocusListener(new FocusAdapter() {
      public final void focusLost(final FocusEvent e) {
        TextFieldBinding.onFocusLost(TextFieldBinding.this);
      }
    });
    if (format.getDocument() != null) {
      // A document supplied by the format replaces the text component's own document.
      field.getTextComponent().setDocument(format.getDocument());
    }
    this.format = format;
  }

  public final void setValue(final Object value) {
    final String text;
    text = formatValue(value);
    // Unchanged text, including null against null, skips setText2.
    if (Comparators.equalsNullSafe((Object)text, (Object)this.field.getTextField().getText())) {
      return;
    }
    this.field.setText2(text);
  }

  public final String formatValue(final Object value) {
    String result;
    if (value != null) {
      result = this.format.format(value);
    } else {
      // A null value becomes null text instead of going through the format.
      result = null;
    }
    return result;
  }

  /**
   * Normalises the text first, then parses it again. Empty text gives null; unparseable text
   * throws InvalidInputException carrying the field label.
   */
  public final Object getValue() throws InvalidInputException {
    commitText();
    return parseText();
  }

  // Reformats the typed text; invalid input is left as it is.
  private void commitText() {
    try {
      setValue(parseText());
    } catch (final InvalidInputException e) {
    }
  }

  private Object parseText() throws InvalidInputException {
    final String text;
    text = this.field.getTextOrNull();
    // Null text from getTextOrNull gives a null value without parsing.
    if (text == null) {
      return null;
    }
    try {
      return this.format.parse(text);
    } catch (final ParseException e) {
      final String message;
      message = DialogStrings.getInvalidValueMessage(this.field.title);
      throw new InvalidInputException(this.field, message);
    }
  }

  /**
   * Called from the focus listener installed in the constructor.
   */
  public static final void onFocusLost(final TextFieldBinding binding) {
    binding.commitText();
  }
}
