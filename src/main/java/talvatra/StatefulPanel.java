package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog to edit the ignore patterns of a directory, one pattern a line.
 */
public final class StatefulPanel extends OkCancelDialogPanel {
    private final JTextArea textArea = new JTextArea();

    public StatefulPanel() {
        title = IgnoreStrings.getEditIgnorePatternsName();
    }

    public final JComponent buildPanel() {
        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setPreferredSize(new Dimension(300, 200));
        return scrollPane;
    }

    /**
     * Null, for a directory without patterns, clears the text.
     */
    public final void setText(String text) {
        textArea.setText(text);
    }

    /**
     * Null when no pattern is left, which removes the property.
     */
    public final String getText() {
        String text = textArea.getText().trim();
        return text.length() == 0 ? null : text + "\n";
    }
}
