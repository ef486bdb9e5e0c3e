/*
 * Swing look-and-feel delegate that paints a progress bar's filled part, or the moving
 * indeterminate box, as a bevelled bar. Both paint methods work out a rectangle in component
 * coordinates and pass it, with the bar's foreground colour, to drawBevelledBar. That method
 * layers a flat fill, a gradient and several inset edge lines over the rectangle.
 */
package talvatra;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public final class BevelProgressBarUI extends BasicProgressBarUI {

    /**
     * Swing's UIManager calls this static factory by reflection when the class is registered as a
     * ProgressBarUI. Each bar gets its own instance because the base class keeps per-bar state.
     */
    public static final ComponentUI createUI(final JComponent item) {
        return new BevelProgressBarUI();
    }

    public final void installDefaults() {
        super.installDefaults();
    }

    public final void paintDeterminate(final Graphics graphics, final JComponent component) {
        final Graphics2D g2;
        g2 = (Graphics2D) graphics;
        final Insets i;
        final int ix1;
        final int iy1;
        final int iwidth;
        final int iheight;

        // The inner area leaves out the border insets. getAmountFull measures the filled length
        // against the inner width for horizontal bars or the inner height for vertical ones.
        i = this.progressBar.getInsets();
        ix1 = i.left;
        iy1 = i.top;
        iwidth = this.progressBar.getWidth() - (i.left + i.right);
        iheight = this.progressBar.getHeight() - (i.top + i.bottom);

        final int amountFull;
        amountFull = this.getAmountFull(i, iwidth, iheight);

        if (this.progressBar.getOrientation() == JProgressBar.HORIZONTAL) {
            int x1;
            x1 = ix1;
            // Right-to-left bars grow from the right edge. With a left inset of 2, an inner width
            // of 200 and 50 filled, the bar starts at 2 + 200 - 50 = 152.
            if (!this.progressBar.getComponentOrientation().isLeftToRight()) {
                x1 = x1 + iwidth - amountFull;
            }
            this.drawBevelledBar(g2, this.progressBar.getForeground(), x1, iy1, amountFull, iheight, false);
        } else {
            // Vertical bars fill from the bottom up, so their top edge moves up by amountFull and
            // the gradient runs across the width.
            this.drawBevelledBar(g2, this.progressBar.getForeground(), ix1, iy1 + iheight - amountFull, iwidth, amountFull, true);
        }
    }

    public final void paintIndeterminate(final Graphics graphics, final JComponent component) {
        final Graphics2D g2;
        g2 = (Graphics2D) graphics;
        // getBox fills the passed rectangle for the current animation frame and may return null,
        // in which case nothing is painted.
        this.indeterminateBox = this.getBox(this.indeterminateBox);
        if (this.indeterminateBox != null) {
            this.drawBevelledBar(g2, this.progressBar.getForeground(), indeterminateBox.x, indeterminateBox.y,
                    indeterminateBox.width, indeterminateBox.height, false);
        }
    }

    private Rectangle indeterminateBox;

    private void drawBevelledBar(final Graphics2D g2,
                                 final Color color,
                                 final int x,
                                 final int y,
                                 final int width,
                                 final int height,
                                 final boolean vertical) {
        // Bars under 3 pixels on either side draw nothing, because the inset lines at offsets up
        // to 3 would not fit. This includes an empty determinate bar.
        if (width < 3 || height < 3) {
            return;
        }
        final Color color1;
        final Color color2;
        final Color color3;
        final Color color4;
        final Color color5;
        final Color color6;
        final Color color7;
        final Color color8;
        final Color color9;

        color1 = color;
        color2 = ColorTools.shade(color, 1.0D, 0.9D);
        color3 = ColorTools.shade(color1, 1.0D, 0.75D);
        // Drawing is done relative to the bar's top-left corner. The finally block undoes the
        // translation, so later painting on the same Graphics is not shifted even if a draw call
        // throws.
        g2.translate(x, y);
        try {
            // Each layer paints over the earlier ones, in this order: a solid fill, then the same
            // shape filled with a gradient from the base colour to its 0.9 shade, then a
            // 0.75-shaded corner outline, then translucent lines from a 1.2 shade at insets of 1
            // and 2, then bottom lines from a 0.8 shade.
            g2.setColor(color1);
            BorderPainter.fillBeveledBorder(g2, 0, 0, width - 1, height - 1, 1);
            if (vertical) {
                g2.setPaint(ColorTools.horizontalGradient(
                        0, width, 0, color1, color2));
            } else {
                g2.setPaint(ColorTools.verticalGradient(
                        0, 0, height, color1, color2));
            }
            BorderPainter.fillBeveledBorder(g2, 0, 0, width - 1, height - 1, 1);
            g2.setColor(color3);
            BorderPainter.drawCornerBorder(g2, 0, 0, width - 1, height - 1, 1, true);
            color4 = ColorTools.shade(color1, 1.0D, 1.2D);
            color5 = ColorTools.shade(color1, 1.0D, 0.8D);
            color6 = ColorTools.withAlpha(color4, 120);
            color7 = ColorTools.withAlpha(color4, 80);
            color8 = ColorTools.withAlpha(color5, 60);
            color9 = ColorTools.withAlpha(color5, 80);
            g2.setColor(color6);
            BorderPainter.drawBeveledBorder(g2, 1, 1, width - 2, height - 2, 1);
            g2.setColor(color7);
            BorderPainter.drawBeveledBorder(g2, 2, 2, width - 4, height - 4, 0);
            g2.setColor(color8);
            BorderPainter.drawBeveledBorderBottom(g2, 3, 3, width - 3, height - 3, 0);
            g2.setColor(color9);
            BorderPainter.drawBeveledBorderBottom(g2, 1, 1, width - 2, height - 2, 1);
        } finally {
            g2.translate(-x, -y);
        }
    }
}
