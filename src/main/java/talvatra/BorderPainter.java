/*
 * Draws and fills rectangular borders on AWT graphics with cut or bevelled corners, plus a
 * two-colour etched frame. Straight edges go through the Lines helpers, while diagonal corner
 * strokes use drawLine or single pixels. The two beveled-border drawing methods are a pair: one
 * draws the top and left edges with the top-left corner, the other the bottom and right edges with
 * the bottom-right corner, so a caller can give each half its own colour. Any graphics state a
 * method changes (antialiasing, stroke, translation) is put back in a finally block before it
 * returns.
 */
package talvatra;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

/**
 * Class for painting borders.
 */
public final class BorderPainter {
    // Borders

    public static final void drawCornerBorder(Graphics2D g, int minX, int minY, int maxX, int maxY, int bevel, boolean isFrame) {
        // Each straight edge starts bevel + 1 pixels in from the corner, just past where the
        // diagonal cut ends; with minX = 0, maxX = 10 and bevel = 2 the top edge starts at x = 3
        // with a length argument of 5, and the diagonal runs from (0, 2) to (2, 0).
        Lines.drawHorizontal(g, minX + bevel + 1, minY, maxX - minX - 2 * bevel - 1);
        Lines.drawHorizontal(g, minX + bevel + 1, maxY, maxX - minX - 2 * bevel - 1);
        Lines.drawVertical(g, minX, minY + bevel + 1, maxY - minY - 2 * bevel - 1);
        Lines.drawVertical(g, maxX, minY + bevel + 1, maxY - minY - 2 * bevel - 1);

        // The current hint and stroke are captured even when isFrame is false, but they are only
        // restored when isFrame changed them.
        Object hint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Stroke stroke = g.getStroke();

        if (isFrame) {
            // Frame mode antialiases the diagonals and uses a one-pixel butt-capped stroke, so the
            // corner lines stay one pixel wide and stop exactly at their end points.
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        }

        // Each call joins the end of a vertical edge to the end of a horizontal edge, one call per
        // corner.
        try {
            g.drawLine(minX, minY + bevel, minX + bevel, minY);
            g.drawLine(minX, maxY - bevel, minX + bevel, maxY);
            g.drawLine(maxX, minY + bevel, maxX - bevel, minY);
            g.drawLine(maxX, maxY - bevel, maxX - bevel, maxY);
        }
        finally {
            if (isFrame) {
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
                g.setStroke(stroke);
            }
        }
    }

    public static final void drawBeveledBorder(Graphics2D g, int originX, int originY, int endX, int endY, int offset) {
        // Only the top and left edges are drawn; drawBeveledBorderBottom completes the bottom and
        // right with the same inset.
        Lines.drawHorizontal(g, originX + offset, originY, endX - originX - 2 * offset + 1);
        Lines.drawVertical(g, originX, originY + offset, endY - originY - 2 * offset + 1);

        // Fills the top-left corner with a staircase of offset - 1 pixels; for offset = 3 these
        // are (originX + 1, originY + 2) and (originX + 2, originY + 1), which links the left edge
        // starting at originY + 3 to the top edge starting at originX + 3.
        for (int remainder = 1; remainder < offset; remainder++) {
            Lines.drawDiagonalPixel(g, originX + remainder, originY + offset - remainder);
        }
    }

    public static final void drawBeveledBorderBottom(Graphics2D g, int originX, int originY, int endX, int endY, int remainder) {
        Lines.drawHorizontal(g, originX + remainder, endY, endX - originX - 2 * remainder + 1);
        Lines.drawVertical(g, endX, originY + remainder, endY - originY - 2 * remainder + 1);

        // Mirror of the top-left staircase: for remainder = 3 the pixels are (endX - 1, endY - 2)
        // and (endX - 2, endY - 1).
        for (int step = 1; step < remainder; step++) {
            Lines.drawDiagonalPixel(g, endX - step, endY - remainder + step);
        }
    }

    public static final void fillBeveledBorder(Graphics2D g, int originX, int originY, int endX, int endY, int offset) {
        // The middle band covers the full width, rows originY + offset through endY - offset; the
        // loop below adds the narrowed rows above and below it.
        g.fillRect(originX, originY + offset, endX - originX + 1, endY - originY - 2 * offset + 1);

        // Each row above or below the band is one pixel high and loses interval pixels on both
        // sides; with originX = 0, endX = 9 and offset = 2, the band is 10 wide, the rows next to
        // it span x 1 to 8, and the outermost rows span x 2 to 7.
        for (int interval = 1; interval <= offset; interval++) {
            g.fillRect(originX + interval, originY + offset - interval, endX - originX - 2 * interval + 1, 1);
            g.fillRect(originX + interval, endY - offset + interval, endX - originX - 2 * interval + 1, 1);
        }
    }

    public static final void drawEtchedFrame(Graphics g, int offsetX, int offsetY, int extentX, int extentY, Color topLeftColor, Color bottomRightColor) {
        // A frame needs at least two columns and three rows for the edges computed below, so
        // anything smaller draws nothing.
        if (extentX <= 1 || extentY <= 2) {
            return;
        }

        // The translation lets the edges below be given relative to (0, 0); it is undone in the
        // finally block even if drawing fails.
        g.translate(offsetX, offsetY);

        try {
            g.setColor(topLeftColor);
            Lines.drawHorizontal(g, 0, 0, extentX - 1);
            Lines.drawVertical(g, 0, 1, extentY - 2);

            g.setColor(bottomRightColor);
            // The bottom edge starts at x = 1 so it does not paint over the left edge's column,
            // and the right edge starts at y = 1 below the top edge.
            Lines.drawHorizontal(g, 1, extentY - 1, extentX - 1);
            Lines.drawVertical(g, extentX - 1, 1, extentY - 2);
        }
        finally {
            g.translate(-offsetX, -offsetY);
        }
    }
}
