/*
 * An eight-pixel strip beside an editor's scroll area that paints one coloured line per pixel row,
 * marking text lines that have colours. Each paint finds the scroll-bar track, or the viewport
 * height when no scroll bar is visible. It maps every text line's vertical extent into strip rows
 * through MarkerRange and fills the rows, colors and shadowColors arrays before drawing. getRowAt
 * uses the row array built by the last paint. The editor's change notifications call handle, which
 * repaints.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalScrollBarUI;

public final class ScrollBarMarkers extends JComponent
        implements ChangeHandler {

    public final EditorViewport markerModel;
    /**
     * Parallel arrays indexed by pixel row in this component; they are rebuilt on every paint of a
     * non-empty document and stay null until then.
     */
    private TextLine rows[];
    private Color colors[];
    private Color shadowColors[];

    public ScrollBarMarkers(EditorViewport markerModel) {
        Preconditions.checkNotNull(markerModel);
        this.markerModel = markerModel;
        HoverCursorListener.install(this);
        markerModel.editor.addListener(this);
    }

    public final TextLine getRowAt(int i) {
        if (rows == null || i < 0 || i >= rows.length)
            return null;
        return rows[i];
    }

    public final void handle(TextEditor v) {
        repaint();
    }

    public final Dimension getPreferredSize() {
        return new Dimension(8, 50);
    }

    public final Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public final void paintComponent(Graphics graphics) {

        super.paintComponent(graphics);

        TextEditor editor;
        // An empty document paints nothing and leaves the arrays from the previous paint.
        if ((editor = markerModel.editor).getEditorDocument().rootElement.size() <= 0)
            return;

        updateRows(editor, computeMarkerRange(editor));

        paintLines(graphics);
    }

    private MarkerRange computeMarkerRange(TextEditor v) {
        Rectangle rectangle = computeTrackRect();
        JScrollBar verticalScrollBar;
        int i;
        // The vertical offset, within this component, of the track's top edge, measured from the
        // scroll bar or from the viewport model when the bar is hidden.
        if (!(verticalScrollBar = markerModel.scrollPane.getVerticalScrollBar()).isVisible())
            i = SwingUtilities.convertPoint(markerModel, 0, 0, this).y + rectangle.y;
        else
            i = SwingUtilities.convertPoint(verticalScrollBar, 0, 0, this).y + rectangle.y;
        int height = v.getHeight();
        MarkerRange s;
        return s = new MarkerRange(i, rectangle.height, height);
    }

    private Rectangle computeTrackRect() {
        JScrollBar verticalScrollBar;
        if (!(verticalScrollBar = markerModel.scrollPane.getVerticalScrollBar()).isVisible())
            return new Rectangle(0, 0, 0, markerModel.getViewRect().height);

        // Scroll bar UIs other than the look and feel's (GentleMetalLookAndFeel) use the scroll bar's
        // full height.
        if (verticalScrollBar.getUI().getClass() != MetalScrollBarUI.class)
            return new Rectangle(0, 0, 0, verticalScrollBar.getHeight());

        // The track lies between the two arrow buttons. With an up button at y=0 and height 16,
        // and a down button at y=184 and height 16, top becomes min(16, 200) = 16 and bottom
        // becomes max(0, 184) = 184, giving a height of 168.
        int top = 0x7fffffff;
        int bottom = 0x80000000;

        int componentCount;

        // The Metal scroll bar must have exactly two child components, its arrow buttons.
        Preconditions.check((componentCount = verticalScrollBar.getComponentCount()) == 2);

        for (int index = 0; index < componentCount; index++) {
            Component component;

            Rectangle bounds = (component = verticalScrollBar.getComponent(index)).getBounds();

            top = Math.min(top, bounds.y + bounds.height);
            bottom = Math.max(bottom, bounds.y);
        }

        return new Rectangle(0, top, 0, bottom - top);
    }

    private void paintLines(Graphics graphics) {

        int width = getWidth();

        for (int i = 0; i < colors.length; i++) {
            Color color = colors[i];
            Color color1 = shadowColors[i];

            // A row without a colour must also lack a shadow colour.
            if (color == null) {
                Preconditions.check(color1 == null);
            } else {
                // The shadow is drawn one pixel right and down, then the main colour over it,
                // ending two pixels short of the right edge.
                graphics.setColor(color1);
                graphics.drawLine(1, i + 1, width - 1, i + 1);
                graphics.setColor(color);
                graphics.drawLine(0, i, width - 2, i);
            }
        }
    }

    private void updateRows(TextEditor v, MarkerRange s) {

        TextLineDecorator lineColors = v.getEditorDocument().owner;

        // Arrays are sized to the end of the track, so indices count from this component's top.
        int i = s.start + s.length;

        rows = new TextLine[i];

        colors = new Color[i];

        shadowColors = new Color[i];

        LineRootElement lineRoot;
        int lineCount = (lineRoot = v.getEditorDocument().rootElement).size();

        for (int i1 = 0; i1 < lineCount; i1++) {
            TextLine line = lineRoot.getLine(i1);
            int top = RowGeometry.rowTop(v, i1);
            int bottom = RowGeometry.rowBottom(v, i1);
            int startRow = s.toRowIndex(top);
            int endRow = s.toRowIndex(bottom);
            // Despite its name, this is true when the line begins a new group: it is the first
            // line, or the previous line is in a different group. The next flag is true, the same
            // way, when the line ends its group.
            boolean sameGroupAbove = i1 == 0 || lineRoot.getLine(i1 - 1).lineGroup != line.lineGroup;
            boolean sameGroupBelow = i1 == (lineCount - 1) || lineRoot.getLine(i1 + 1).lineGroup != line.lineGroup;
            ColorScheme plain = lineColors.getDetails(line);
            ColorScheme startColor = lineColors.getChildren(line, sameGroupAbove);
            ColorScheme endColor = lineColors.getSiblings(line, sameGroupBelow);

            // Every row the line covers is assigned to it, so later lines overwrite earlier ones
            // on shared rows. The plain colour wins over the end colour, which wins over the start
            // colour.
            for (int i2 = startRow; i2 <= endRow; i2++) {
                rows[i2] = line;

                if (plain != null) {
                    colors[i2] = plain.color;
                    shadowColors[i2] = plain.darkColor;
                } else {
                    if (endColor != null) {
                        colors[i2] = endColor.color;
                        shadowColors[i2] = endColor.darkColor;
                    } else {
                        if (startColor != null) {
                            colors[i2] = startColor.color;
                            shadowColors[i2] = startColor.darkColor;
                        }
                    }
                }
            }
        }
    }
}
