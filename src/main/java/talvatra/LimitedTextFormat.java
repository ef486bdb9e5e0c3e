/*
 * Wraps another FieldFormat. Formatting, parsing and style pass straight to it, and each call to
 * getDocument returns a new LengthLimitedDocument capped at maxLength. getMaxLength reports the
 * columns value rather than maxLength, so the two numbers can differ.
 */
package talvatra;

import java.text.ParseException;

import javax.swing.text.Document;

public final class LimitedTextFormat implements FieldFormat {

    private final FieldFormat format;
    private final int maxLength;
    private final int columns;

    public LimitedTextFormat(final FieldFormat format, int maxLength, int columns) {
        super();
        this.format = format;
        this.maxLength = maxLength;
        this.columns = columns;
    }

    public String format(final Object value) {
        return format.format(value);
    }

    public Object parse(String text) throws ParseException {
        return format.parse(text);
    }

    public int getMaxLength() {
        return columns;
    }

    public Alignment getStyle() {
        return format.getStyle();
    }

    public Document getDocument() {
        // Every call builds a new document, so one text component's contents are never shared with
        // another.
        return new LengthLimitedDocument(maxLength);
    }
}
