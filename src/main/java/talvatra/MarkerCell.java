/*
 * Paintable cell with fill and edge colours, flags for a leading and a trailing edge, and a label.
 * paint fills the rectangle and then draws one-pixel dark edges on the flagged sides. getLeftCell
 * and getRightCell pick a cell for each side from the owning MarkerCellSet.
 */
package talvatra;

import java.awt.Graphics;

public final class MarkerCell {
    private final MarkerCellSet grid;
    private final LabeledValue fill;
    private final LabeledValue edge;
    private final boolean leading;
    private final boolean trailing;
    private final String label;

    public MarkerCell(MarkerCellSet grid, LabeledValue fill, LabeledValue edge, boolean leading, boolean trailing, String label) {
        Preconditions.checkNotNull(grid);
        Preconditions.checkNotNull(fill);
        Preconditions.checkNotNull(edge);
        Preconditions.checkNotNull((Object) label);

        this.grid = grid;
        this.fill = fill;
        this.edge = edge;
        this.leading = leading;
        this.trailing = trailing;
        this.label = label;
    }

    public final String toString() {
        // Marks each flagged side with a dash: label "A" with only leading set gives "-A", and
        // with both flags set gives "-A-".
        return (this.leading ? "-" : "") + this.label + (this.trailing ? "-" : "");
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
        paintFill(g, this.fill, x, y, width, height);
        if (this.edge == null) {
            return;
        }
        if (this.leading) {
            paintLeadingEdge(g, this.edge, x, y, width, height);
        }
        if (this.trailing) {
            paintTrailingEdge(g, this.edge, x, y, width, height);
        }
    }

    /**
     * Keeps this cell when it already has a leading edge. Otherwise a trailing-only cell maps to
     * the set's nestedSecondary, and a cell with no edges maps to plainSecondary.
     */
    public final MarkerCell getLeftCell() {
        if (this.leading) {
            return this;
        }
        if (this.trailing) {
            return this.grid.nestedSecondary;
        }
        return this.grid.plainSecondary;
    }

    /**
     * Mirror of getLeftCell: trailing keeps this cell, leading-only gives nestedSecondary, and no
     * edges gives nestedPrimary.
     */
    public final MarkerCell getRightCell() {
        if (this.trailing) {
            return this;
        }
        if (this.leading) {
            return this.grid.nestedSecondary;
        }
        return this.grid.nestedPrimary;
    }

    private static void paintFill(Graphics g, LabeledValue fill, int x, int y, int width, int height) {
        // A null colour value leaves the area unpainted.
        if (fill.value == null) {
            return;
        }
        g.setColor(fill.value.color);
        g.fillRect(x, y, width, height);
    }

    private static void paintLeadingEdge(Graphics g, LabeledValue edge, int x, int y, int width, int height) {
        if (edge.value == null) {
            return;
        }
        Preconditions.check(width >= 0);
        final int leadingEdgeWidth = 1;
        g.setColor(edge.value.darkColor);
        g.fillRect(x, y, leadingEdgeWidth, height);
    }

    private static void paintTrailingEdge(Graphics g, LabeledValue edge, int x, int y, int width, int height) {
        if (edge.value == null) {
            return;
        }
        final int trailingEdgeWidth = 1;
        g.setColor(edge.value.darkColor);
        // Paints the last column of the cell: x 10 and width 20 paint column 29.
        g.fillRect(x + width - trailingEdgeWidth, y, trailingEdgeWidth, height);
    }
}
