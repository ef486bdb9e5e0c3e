/*
 * Text field binding for whole numbers in an inclusive range. createFormat supplies a
 * plain-integer format with a given width and alignment. The constructor wraps whatever format it
 * receives in bounded, which passes format, length, style and document straight through and adds a
 * range check after parsing. Text that is not a number, or is outside the range, fails as a
 * ParseException.
 */
package talvatra;

import java.text.ParseException;

import javax.swing.text.Document;

/**
 * Field for a whole number between min and max inclusive; other input fails validation.
 */
public final class IntervalField extends TextFieldBinding {

  /**
   * Integers shown as plain digits in a field of the given width.
   */
  public static final FieldFormat createFormat(final int width, final Alignment alignment) {
    return new FieldFormat() {
      public String format(Object value) {
        return value.toString();
      }

      public Object parse(String text) throws ParseException {
        try {
          // Trimming lets " 42 " parse. "4x", empty text or a number beyond int range throws
          // NumberFormatException, which is rethrown as a ParseException at offset 0.
          return new Integer(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
          throw new ParseException(text, 0);
        }
      }

      public int getMaxLength() {
        return width;
      }

      public Alignment getStyle() {
        return alignment;
      }

      public Document getDocument() {
        return null;
      }
    };
  }

  public IntervalField(TextFieldEditor field, FieldFormat format, int min, int max) {
    super(field, bounded(format, min, max));
  }

  private static FieldFormat bounded(final FieldFormat format, final int min, final int max) {
    return new FieldFormat() {
      public String format(Object value) {
        return format.format(value);
      }

      public Object parse(String text) throws ParseException {
        Object value = format.parse(text);
        // The inner parse must return a Number. With min 1 and max 10, "12" is refused and "10"
        // passes, because both bounds are inclusive.
        int number = ((Number) value).intValue();
        if (number < min || number > max) {
          throw new ParseException(text, 0);
        }
        return value;
      }

      public int getMaxLength() {
        return format.getMaxLength();
      }

      public Alignment getStyle() {
        return format.getStyle();
      }

      public Document getDocument() {
        return format.getDocument();
      }
    };
  }
}
