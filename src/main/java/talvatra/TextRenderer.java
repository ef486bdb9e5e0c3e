/*
 * Draws text directly on an AWT Graphics and can underline one character as a caret marker; it
 * also reports a component's orientation.
 */
package talvatra;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Class for rendering text without using the JComponent classes.
 */
public final class TextRenderer {
    // Text

    public static final void drawStringWithCaret(Graphics g, String text, int caretPosition, int x, int y) {
        g.drawString(text, x, y);

        // Only a caret on an existing character is marked, so a position equal to the text length
        // (the end of the text) draws no marker.
        if (caretPosition < 0 || caretPosition >= text.length()) {
            return;
        }

        FontMetrics metrics = g.getFontMetrics();
        // For caret 2 in "abc", the marker starts after the width of "ab" and is as wide as 'c'.
        int caretStart = x + metrics.stringWidth(text.substring(0, caretPosition));
        int caretEnd = y;
        int width = metrics.charWidth(text.charAt(caretPosition));
        int height = 0;

        // Fills a one-pixel-high bar just above the descent line under the baseline y, which reads
        // as an underline beneath the caret character.
        g.fillRect(caretStart, caretEnd + metrics.getDescent() - 1, width, height + 1);
    }

    // Components

    public static final boolean isLeftToRight(Component component) {
        return component.getComponentOrientation().isLeftToRight();
    }
}
