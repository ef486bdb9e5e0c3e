/*
 * Binds a text field to a String value. setString and setText both store the value through
 * setValue. parseText turns any non-null value into a string and passes it through
 * TextUtils.emptyToNull. commitText and getStringOrNull differ only in how they handle the case
 * that yields null.
 */
package talvatra;

import javax.swing.text.Document;

public final class StringField extends TextFieldBinding {

    /**
     * The plain format shows a value with toString, returns the typed text unchanged when parsing,
     * uses left alignment, reports 0 as its maximum length and supplies no document.
     */
    public static final FieldFormat PLAIN_FORMAT = new FieldFormat() {

        public String format(Object value) {
            if (value != null) {
                return value.toString();
            } else {
                return null;
            }
        }

        public Object parse(String text) {
            return text;
        }

        public int getMaxLength() {
            return 0;
        }

        public Alignment getStyle() {
            return Alignment.LEFT;
        }

        public Document getDocument() {
            return null;
        }
    };

    public StringField(final TextFieldEditor textField, final FieldFormat format) {
        super(textField, format);
    }

    public final void setString(final String string) {
        setValue(string);
    }

    public final void setText(final String text) {
        setString(text);
    }

    /**
     * Same as parseText, but a missing or empty value is rejected with a message naming the field.
     */
    public final String commitText() throws InvalidInputException {
        String value = parseText();
        if (value == null) {
            throw new InvalidInputException(field, DialogStrings.getTextEmptyMessage(field.title));
        }
        return value;
    }

    public final String parseText() throws InvalidInputException {
        final Object value = getValue();
        String text;
        if (value != null) {
            // A value that is not a String is converted first; for example, Integer 5 becomes "5".
            String stringValue = String.valueOf(value);
            text = TextUtils.emptyToNull(stringValue);
        } else {
            text = null;
        }
        return text;
    }

    public final String getStringOrNull() {
        try {
            return parseText();
        } catch (final InvalidInputException ignored) {
            return null;
        }
    }
}
