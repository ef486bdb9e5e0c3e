package talvatra;

import java.awt.Graphics;

/**
 * Draws lines and pixels by length instead of end points.
 */
public final class Lines {
    /**
     * Nothing is drawn for a length below 1.
     */
    public static final void drawHorizontal(Graphics g, int x, int y, int length) {
        g.fillRect(x, y, length, 1);
    }

    public static final void drawVertical(Graphics g, int x, int y, int length) {
        g.fillRect(x, y, 1, length);
    }

    public static final void drawDiagonalPixel(Graphics g, int x, int y) {
        g.fillRect(x, y, 1, 1);
    }
}
