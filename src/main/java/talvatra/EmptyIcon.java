/*
 * Swing icon that draws nothing and only reports a fixed width and height, so it reserves blank
 * space where an icon is expected.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class EmptyIcon implements Icon {
    private final int height;
    private final int width;

    /**
     * Takes height first, then width.
     */
    public EmptyIcon(final int height, final int width) {
        this.height = height;
        this.width = width;
    }

    public final void paintIcon(Component c, Graphics g, int x, int y) {
    }

    public final int getIconWidth() {
        return this.width;
    }

    public final int getIconHeight() {
        return this.height;
    }
}
