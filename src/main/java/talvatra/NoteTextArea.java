package talvatra;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Read-only, transparent text area using the label font.
 */
public final class NoteTextArea extends JTextArea {

    /**
     * Not focusable, so keyboard traversal skips it. Not opaque, so the parent background shows
     * through.
     */
    public NoteTextArea() {
        setEditable(false);
        setFocusable(false);
        setMargin(new Insets(0,0,0,0));
        setFont(UIManager.getFont("Label.font"));
        setOpaque(false);
    }

    public NoteTextArea(String text) {
        this();
        setText(text);
    }
}
