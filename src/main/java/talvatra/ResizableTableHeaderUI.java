/*
 * Paints and drives a JTableHeader. A mouse listener resizes a column when the press lands within
 * 3 pixels of a column border and otherwise drags the column to reorder it. paint draws each
 * header cell in the clip through a shared CellRendererPane. Resize and drag state lives on the
 * header itself (resizing column, dragged column, dragged distance); the listener keeps only the x
 * offset captured at the press. installUI must run first because every method reads the header
 * field it sets, and uninstallUI clears it again. Size queries sum the column widths and take the
 * tallest renderer height.
 */
package talvatra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class ResizableTableHeaderUI extends TableHeaderUI {
    /**
     * One east-resize cursor is shared by all instances and handed out by getResizeCursor.
     */
    private static Cursor resizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

    /**
     * These fields are set by installUI and installListeners and set back to null by the uninstall
     * methods.
     */
    public JTableHeader header;
    public CellRendererPane rendererPane;
    public MouseInputListener mouseListener;

    public final MouseInputListener createMouseListener() {
        return new MouseInputListener() {
            // During a resize, offset is chosen so that the new width comes straight from the
            // mouse x; during a column drag it is the x the current drag distance is measured
            // from.
            private int offset;

            public final void mouseClicked(MouseEvent e) {
            }

            // A column is resizable only if it exists and both the header and the column allow
            // resizing.
            private boolean canResize(final TableColumn column) {
                return ((column != null) && ResizableTableHeaderUI.this.header
                        .getResizingAllowed() && column.getResizable());
            }

            private TableColumn findResizeColumn(final Point p) {
                return findResizeColumnAt(p, ResizableTableHeaderUI.this.header
                        .columnAtPoint(p));
            }

            // Returns the column whose right border, in reading order, lies under p, or null when
            // p is inside the cell. The cell is narrowed by 3 pixels on each side; a point in the
            // left half of the border zone belongs to the border with the previous column in
            // left-to-right mode. Example: column 2 at x 100 to 199 narrows to 103 to 196 with
            // midpoint 150, so x 101 resizes column 1 and x 198 resizes column 2.
            private TableColumn findResizeColumnAt(final Point p,
                    final int index) {
                if (index == -1) {
                    return null;
                }

                Rectangle r = header.getHeaderRect(index);

                r.grow(-3, 0);

                if (r.contains(p)) {
                    return null;
                }

                // The symmetric shrink leaves the midpoint of the narrowed rectangle at the cell's
                // own midpoint.
                int midPoint = r.x + r.width / 2;

                int columnIndex;

                if (header.getComponentOrientation().isLeftToRight()) {
                    columnIndex = (p.x < midPoint) ? index - 1 : index;
                } else {
                    columnIndex = (p.x < midPoint) ? index : index - 1;
                }

                // At the outer edge of column 0 the computed index is -1, so there is nothing to
                // resize.
                return (columnIndex == -1) ? null : header.getColumnModel()
                        .getColumn(columnIndex);
            }

            public final void mousePressed(MouseEvent e) {
                // All header drag state is cleared on each press, so a press that hits no column
                // leaves neither a resize nor a drag running.
                ResizableTableHeaderUI.this.header.setDraggedColumn(null);
                ResizableTableHeaderUI.this.header.setResizingColumn(null);
                ResizableTableHeaderUI.this.header.setDraggedDistance(0);

                Point p = e.getPoint();

                // First find which header cell was hit
                TableColumnModel columnModel = ResizableTableHeaderUI.this.header
                        .getColumnModel();

                int index = ResizableTableHeaderUI.this.header.columnAtPoint(p);

                if (index != -1) {
                    // The last 3 pixels + 3 pixels of next column are for
                    // resizing
                    TableColumn resizingColumn = findResizeColumnAt(p, index);

                    if (canResize(resizingColumn)) {
                        ResizableTableHeaderUI.this.header
                                .setResizingColumn(resizingColumn);
                        if (ResizableTableHeaderUI.this.header
                                .getComponentOrientation().isLeftToRight()) {
                            // Example: a column 80 wide pressed at x 300 gives offset 220, and
                            // dragging to x 330 later makes it 330 - 220 = 110 wide.
                            this.offset = p.x - resizingColumn.getWidth();
                        } else {
                            // In right-to-left mode the column grows as the mouse moves left, so
                            // the width is later computed as offset minus mouse x.
                            this.offset = p.x + resizingColumn.getWidth();
                        }
                    } else if (ResizableTableHeaderUI.this.header
                            .getReorderingAllowed()) {
                        TableColumn hitColumn = columnModel.getColumn(index);

                        ResizableTableHeaderUI.this.header
                                .setDraggedColumn(hitColumn);
                        this.offset = p.x;
                    }
                }
            }

            public final void mouseMoved(MouseEvent e) {
                // A null cursor lets the header fall back to its parent's cursor away from the
                // borders.
                if (canResize(findResizeColumn(e.getPoint()))) {
                    ResizableTableHeaderUI.this.header
                            .setCursor(getResizeCursor());
                } else {
                    ResizableTableHeaderUI.this.header
                            .setCursor(null);
                }
            }

            public final void mouseDragged(final MouseEvent e) {
                int mouseX = e.getX();

                TableColumn resizingColumn = ResizableTableHeaderUI.this.header
                        .getResizingColumn();

                TableColumn draggedColumn = ResizableTableHeaderUI.this.header
                        .getDraggedColumn();

                boolean headerLeftToRight = ResizableTableHeaderUI.this.header
                        .getComponentOrientation().isLeftToRight();

                // Resizing takes precedence; mousePressed never sets both columns at once.
                if (resizingColumn != null) {
                    int oldWidth = resizingColumn.getWidth();

                    /* This is the new width that we try. */
                    int newWidth;
                    if (headerLeftToRight) {
                        newWidth = mouseX - this.offset;
                    } else {
                        newWidth = this.offset - mouseX;
                    }

                    resizingColumn.setWidth(newWidth);

                    Container container;

                    // Scroll handling needs the header to sit in a viewport inside a JScrollPane;
                    // otherwise the new width is all that changes.
                    if ((ResizableTableHeaderUI.this.header.getParent() == null)
                            || ((container = ResizableTableHeaderUI.this.header
                                    .getParent().getParent()) == null)
                            || !(container instanceof JScrollPane)) {
                        return;
                    }

                    JTable table;

                    // The table and view position are adjusted here only when both the scroll pane
                    // and the header are right-to-left and a table is attached.
                    if (!container.getComponentOrientation().isLeftToRight()
                            && !headerLeftToRight
                            && (table = ResizableTableHeaderUI.this.header
                                    .getTable()) != null) {

                        JViewport viewport = ((JScrollPane) container)
                                .getViewport();

                        int viewportWidth = viewport.getWidth();

                        // diff is positive when the column grew and negative when it shrank.
                        int diff = newWidth - oldWidth;

                        int newHeaderWidth = table.getWidth() + diff;

                        // Resize a table
                        Dimension tableSize = table.getSize();

                        // Both names refer to the one Dimension that getSize returned, so widening
                        // it and calling setSize resizes the table by diff.
                        Dimension dimension = tableSize;

                        dimension.width += diff;
                        table.setSize(dimension);

                        // If this table is in AUTO_RESIZE_OFF mode and has a
                        // horizontal scrollbar the scrollbar has to appear
                        if ((newHeaderWidth >= viewportWidth)
                                && (table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)) {

                            // conserve X axis position
                            Point p;

                            p = viewport.getViewPosition();

                            p.x = Math.max(0, Math.min(newHeaderWidth
                                    - viewportWidth, p.x + diff));
                            viewport.setViewPosition(p);

                            // Update the original X offset value.
                            this.offset += diff;
                        }
                    }
                } else if (draggedColumn != null) {
                    TableColumnModel cm = ResizableTableHeaderUI.this.header
                            .getColumnModel();
                    // direction is the side the mouse has moved to from the anchor; the neighbour
                    // on that side is one column later in left-to-right mode and one earlier in
                    // right-to-left mode.
                    int mouseXOffset = mouseX - this.offset;
                    int direction = (mouseXOffset < 0) ? -1 : 1;
                    int columnIndex = columnIndexOf(ResizableTableHeaderUI.this,
                            draggedColumn);
                    int newColumnIndex = columnIndex
                            + (headerLeftToRight ? direction : -direction);

                    if ((0 <= newColumnIndex)
                            && (newColumnIndex < cm.getColumnCount())) {
                        int width = cm.getColumn(newColumnIndex).getWidth();

                        // Example: dragging 60 pixels toward a neighbour 100 wide passes half its
                        // width, so the columns swap, the anchor moves by 100 and the drawn
                        // distance becomes 60 - 100 = -40, keeping the cell under the mouse.
                        if (Math.abs(mouseXOffset) > (width / 2)) {
                            this.offset += direction * width;
                            ResizableTableHeaderUI.this.header
                                    .setDraggedDistance(mouseXOffset - direction
                                            * width);
                            cm.moveColumn(columnIndex, newColumnIndex);

                            return;
                        }
                    }
                    // Without a swap, only the drawn offset of the dragged cell changes.
                    applyDrag(mouseXOffset, columnIndex);
                }
            }

			public final void mouseReleased(MouseEvent e) {
            	// Drops the drawn offset to 0; when no column was dragged the index is -1 and no
            	// move is sent.
            	applyDrag(0, columnIndexOf(ResizableTableHeaderUI.this, ResizableTableHeaderUI.this.header.getDraggedColumn()));
            	ResizableTableHeaderUI.this.header.setResizingColumn(null);
            	ResizableTableHeaderUI.this.header.setDraggedColumn(null);
            }

            public final void mouseEntered(MouseEvent e) {
            }

			public final void mouseExited(MouseEvent e) {
			}
        	
            private void applyDrag(final int distance, final int columnIndex) {
                ResizableTableHeaderUI.this.header
                        .setDraggedDistance(distance);
                if (columnIndex != -1) {
                	// A move to the same index changes no order, but DefaultTableColumnModel still
                	// fires a column-moved event, which makes the table repaint.
                	ResizableTableHeaderUI.this.header.getColumnModel().moveColumn(columnIndex, columnIndex);
                }
            }
        };
    }
    
    public static final ComponentUI createUI(final JComponent c) {
        return new ResizableTableHeaderUI();
    }

    /**
     * The renderer pane becomes a child of the header so cell renderers can be painted through it;
     * defaults and listeners are installed after the header field is set.
     */
    public final void installUI(final JComponent c) {
        this.header = (JTableHeader) c;

        this.rendererPane = new CellRendererPane();
        this.header.add(this.rendererPane);

        installDefaults();
        installListeners();
    }

    public final void installDefaults() {
        LookAndFeel.installColorsAndFont(this.header, "TableHeader.background",
                "TableHeader.foreground", "TableHeader.font");
    }

    public final void installListeners() {
        this.mouseListener = createMouseListener();

        this.header.addMouseListener(this.mouseListener);
        this.header.addMouseMotionListener(this.mouseListener);
    }

    // UnInstall methods

    public final void uninstallUI(final JComponent c) {
        // Listeners are removed first, while the header field is still set.
        uninstallListeners();

        this.header.remove(this.rendererPane);
        this.rendererPane = null;
        this.header = null;
    }

    public final void uninstallListeners() {
        this.header.removeMouseListener(this.mouseListener);
        this.header.removeMouseMotionListener(this.mouseListener);

        this.mouseListener = null;
    }

    // Painting methods

    public final void paint(final Graphics g, final JComponent c) {
        // With no columns nothing is painted, which also keeps the column count minus one below
        // from becoming -1.
        if (this.header.getColumnModel().getColumnCount() <= 0) {
            return;
        }

        boolean ltr = this.header.getComponentOrientation().isLeftToRight();

        Rectangle initialClip = g.getClipBounds();

        Point left = initialClip.getLocation();
        Point right = new Point(initialClip.x + initialClip.width - 1,
                initialClip.y);

        TableColumnModel cm = this.header.getColumnModel();
        // The clip corners are mapped to columns; in right-to-left mode column 0 sits at the
        // right, so the corners swap roles.
        int cMin = this.header.columnAtPoint(ltr ? left : right);
        int cMax = this.header.columnAtPoint(ltr ? right : left);

        // A clip starting before the first column yields -1 and falls back to column 0.
        if (cMin == -1) {
            cMin = 0;
        }

        // If the table does not have enough columns to fill the view we'll get
        // -1.
        // Replace this with the index of the last column.
        if (cMax == -1) {
            cMax = cm.getColumnCount() - 1;
        }

        TableColumn draggedColumn = this.header.getDraggedColumn();

        int columnWidth;
        int columnMargin = cm.getColumnMargin();
        // cellRect starts at the first visible column; each cell is drawn narrower by the column
        // margin while the x step uses the full width.
        Rectangle cellRect = this.header.getHeaderRect(cMin);
        TableColumn aColumn;
        
        if (ltr) {
            for (int column = cMin; column <= cMax; column++) {
                aColumn = cm.getColumn(column);
                columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;

                // The dragged column is skipped here and painted last on top of the others.
                if (aColumn != draggedColumn) {
                    paintHeaderCell(g, cellRect, column);
                }
                cellRect.x += columnWidth;
            }
        } else {
            // In right-to-left mode cMin is the rightmost visible column; the first cell is
            // shifted by the margin and each later cell steps left by its own width.
            aColumn = cm.getColumn(cMin);

            if (aColumn != draggedColumn) {
                columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;
                cellRect.x += columnMargin;
                paintHeaderCell(g, cellRect, cMin);
            }
            for (int column = cMin + 1; column <= cMax; column++) {
                aColumn = cm.getColumn(column);
                columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;
                cellRect.x -= columnWidth;

                if (aColumn != draggedColumn) {
                    paintHeaderCell(g, cellRect, column);
                }
            }
        }

        // Paint the dragged column if we are dragging.
        if (draggedColumn != null) {
            // The dragged column's slot is first filled with the parent's background, then the
            // cell is painted shifted by the dragged distance; this reads the header's parent, so
            // the header must be inside a container here.
            int draggedColumnIndex = getColumnIndex(draggedColumn);
            Rectangle draggedCellRect = this.header
                    .getHeaderRect(draggedColumnIndex);

            // Draw a well in the parent's background color in place of the moving column.
            g.setColor(this.header.getParent().getBackground());
            g
                    .fillRect(draggedCellRect.x, draggedCellRect.y,
                            draggedCellRect.width, draggedCellRect.height);

            draggedCellRect.x += this.header.getDraggedDistance();

            // Fill the background.
            g.setColor(this.header.getBackground());
            g
                    .fillRect(draggedCellRect.x, draggedCellRect.y,
                            draggedCellRect.width, draggedCellRect.height);

            paintHeaderCell(g, draggedCellRect, draggedColumnIndex);
        }

        // Remove all components in the rendererPane.
        this.rendererPane.removeAll();
    }

    /**
     * A column without its own header renderer uses the header's default one; row -1 marks a
     * header cell and it is never drawn selected or focused.
     */
    private Component getHeaderRendererComponent(final int columnIndex) {
        TableColumnModel cm = this.header.getColumnModel();
        TableColumn aColumn = cm.getColumn(columnIndex);
        TableCellRenderer renderer = aColumn.getHeaderRenderer();

        if (renderer == null) {
            renderer = this.header.getDefaultRenderer();
        }

        return renderer.getTableCellRendererComponent(this.header.getTable(),
                aColumn.getHeaderValue(), false, false, -1, columnIndex);
    }

    private void paintHeaderCell(final Graphics g, final Rectangle cellRect,
            final int columnIndex) {
        Component component = getHeaderRendererComponent(columnIndex);

        this.rendererPane.paintComponent(g, component, this.header, cellRect.x,
                cellRect.y, cellRect.width, cellRect.height, true);
    }

    private int getColumnIndex(final TableColumn column) {
        TableColumnModel cm = this.header.getColumnModel();

        for (int i = 0; i < cm.getColumnCount(); ++i) {
            if (cm.getColumn(i) == column) {
                return i;
            }
        }

        return -1;
    }

    // Calculates the height of header as the height of the largest column
    // header renderer.
    private int getHeaderHeight() {
        int height = 0;
        boolean accomodatedDefault = false;
        TableColumnModel columnModel = this.header.getColumnModel();

        for (int column = 0; column < columnModel.getColumnCount(); ++column) {
            TableColumn aColumn = columnModel.getColumn(column);

            // Once a renderer has reported a positive height, only columns
            // with their own header renderer are measured.
            if ((aColumn.getHeaderRenderer() != null) || !accomodatedDefault) {
                Component comp = getHeaderRendererComponent(column);
                int rendererHeight = comp.getPreferredSize().height;

                height = Math.max(height, rendererHeight);

                if (rendererHeight > 0) {
                    accomodatedDefault = true;
                }
            }
        }

        return height;
    }

    /**
     * width is a long because summed int widths can overflow; two columns with the default maximum
     * width of Integer.MAX_VALUE sum past the int range and are capped here.
     */
    private Dimension getHeaderSize(long width) {
        this.header.getColumnModel();

        if (width > Integer.MAX_VALUE) {
            width = Integer.MAX_VALUE;
        }

        return new Dimension((int) width, getHeaderHeight());
    }

    public final Dimension getMinimumSize(final JComponent c) {
        long width = 0;
        Enumeration enumeration = this.header.getColumnModel().getColumns();

        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();

            width = width + aColumn.getMinWidth();
        }

        return getHeaderSize(width);
    }

    public final Dimension getPreferredSize(final JComponent c) {
        long width = 0;
        Enumeration enumeration = this.header.getColumnModel().getColumns();

        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();

            width = width + aColumn.getPreferredWidth();
        }

        return getHeaderSize(width);
    }

    public final Dimension getMaximumSize(final JComponent c) {
        long width = 0;
        Enumeration enumeration = this.header.getColumnModel().getColumns();

        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();

            width = width + aColumn.getMaxWidth();
        }

        return getHeaderSize(width);
    }

    public static final Cursor getResizeCursor() {
        return resizeCursor;
    }

    /**
     * Static bridge to the private index lookup for the listener; it returns -1 for a column not
     * in the model, including null.
     */
    public static final int columnIndexOf(
            ResizableTableHeaderUI tableHeaderUI, final TableColumn column) {
        return tableHeaderUI.getColumnIndex(column);
    }
}
