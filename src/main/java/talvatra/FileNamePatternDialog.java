/*
 * Wraps a text area field for editing file name patterns: load joins a PatternList into the text
 * with the separator char, and getTextArea splits the text back with the same separator.
 */
package talvatra;

import java.awt.Dimension;

public final class FileNamePatternDialog extends TextAreaField {
    private final char separator;

    public FileNamePatternDialog(String label, char separator) {
        super(label);
        this.separator = separator;

        getComponent().setPreferredSize(new Dimension(300, 120));
    }

    public final void load(PatternList fileNamePatterns) {
        setText(fileNamePatterns.join(this.separator));
    }

    public final PatternList getTextArea()
            throws InvalidInputException {
        String value = getText();

        // A null text is rejected with InvalidInputException carrying this field and the message.
        if (value != null) {
            return new PatternList(value, this.separator);
        } else {
            throw new InvalidInputException(this,
                    "Please enter at least one file name pattern!");

        }
    }
}
