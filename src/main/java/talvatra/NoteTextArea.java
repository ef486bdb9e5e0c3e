package talvatra;

import java.awt.Dimension;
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

    /**
     * Wraps the text at words, width pixels wide, and takes the height that needs.
     */
    public final void wrapAt(int width) {
        setLineWrap(true);
        setWrapStyleWord(true);
        setSize(width, Short.MAX_VALUE);
        setPreferredSize(new Dimension(width, getPreferredSize().height));
    }
}
