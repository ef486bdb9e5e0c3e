/*
 * getListCellRendererComponent keeps the cell's value in the item field, and paintComponent then
 * reads item.fraction to draw the bar. Because of this, each paint uses whichever value was passed
 * in the most recent call. getPreferredSize widens the cell by 40 pixels, and paintComponent
 * shifts the label right by the same 40 pixels.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List renderer that draws a progress bar for a SearchResult to the left of the normal label text.
 */
public final class ProgressCellRenderer extends DefaultListCellRenderer {

    private SearchResult item;

    public ProgressCellRenderer() {
    }

    public Component getListCellRendererComponent(final JList list, final Object value, int index, boolean selected,
        boolean cellHasFocus) {
        // The value must be a SearchResult. It is kept for paintComponent.
        item = (SearchResult)value;
        return super.getListCellRendererComponent(list, value, index, selected, cellHasFocus);
    }

    @Override
    public void paintComponent(Graphics gfx) {
        int width = 36;
        // This already includes the extra 40 pixels of width, but only its height is used.
        final Dimension preferredSize = getPreferredSize();
        final int xpos = 2;
        int ypos = 6;
        // The bar is inset 6 pixels at the top and bottom; for example, a preferred height of 28
        // gives a bar 16 pixels high starting at y=6.
        int height = preferredSize.height - ypos * 2;
        final Color oldColor = gfx.getColor();
        gfx.setColor(Color.blue);
        gfx.drawRect(xpos, ypos, width, height);
        // The filled width scales with the fraction; for example, a fraction of 0.5 fills 18 of
        // the 36 pixels, and 1.0 fills the whole box.
        int finishedWidth = MathUtils.roundToInt(width * item.fraction);
        gfx.fillRect(xpos, ypos, finishedWidth, height);
        gfx.setColor(oldColor);
        // This shift matches the 40 pixels added in getPreferredSize, so the label text starts to
        // the right of the bar.
        gfx.translate(40, 0);
        super.paintComponent(gfx);
        gfx.setColor(Color.blue);
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension preferredSize = super.getPreferredSize();
        return new Dimension(preferredSize.width + 40, preferredSize.height);
    }
}
