/*
 * Lays out components in a grid of columns and rows defined beforehand, each with a base size and
 * a stretch mode, and places each component by its GridCell constraint. Sizes start from the
 * largest minimum or preferred size of the single-cell components in each column or row.
 * Components that span several cells then widen them, and stretching or shrinking fits them to the
 * space available. The edge positions and the packed sizes are cached until invalidateLayout
 * clears them.
 */
package talvatra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TableLayout extends AbstractLayoutManager2
{
    /**
     * Each measure reads one axis of the minimum or preferred size, and toString returns the
     * measure's name.
     */
    private static final SizeMeasure minWidth = new SizeMeasure() {
        public final String toString() {
            return "minWidth";
        }

        public final int measure(final Component component) {
            return component.getMinimumSize().width;
        }
    };

    private static final SizeMeasure minHeight = new SizeMeasure() {
        public final String toString() {
            return "minHeight";
        }

        public final int measure(final Component component) {
            return component.getMinimumSize().height;
        }
    };

    private static final SizeMeasure prefWidth = new SizeMeasure() {
        public final String toString() {
            return "prefWidth";
        }

        public final int measure(final Component component) {
            return component.getPreferredSize().width;
        }
    };

    private static final SizeMeasure prefHeight = new SizeMeasure() {
        public final String toString() {
            return "prefHeight";
        }

        public final int measure(final Component component) {
            return component.getPreferredSize().height;
        }
    };

    /**
     * Holds one ComponentGroup per column, with only the components whose GridCell width is
     * exactly 1; rows below do the same for height.
     */
    private final List columns = new ArrayList();
    private final List rows = new ArrayList();
    /**
     * Maps each added component to its GridCell; its key set is the set of components that is
     * measured and laid out.
     */
    private final Map constraints = new HashMap();

    /**
     * Holds edge positions cached by computeColumns and computeRows, count+1 entries long. Until
     * invalidateLayout clears them, a new layout width or height has no effect.
     */
    private int[] columnPositions;
    private int[] rowPositions;

    /**
     * computeLayoutSizes fills both at once, so asking for either size computes the other too.
     */
    private Dimension preferredSize;
    private Dimension minimumSize;

    private static TableLayout debugOwner = null;

    public TableLayout()
    {
    }

    public final void addComponent(final Component component, final Object constraint)
    {
        if (component == null) {
            throw new NullPointerException("component must not be null");
        }
        final GridCell cell = (GridCell)constraint;

        // Example: column 2 with width 3 needs at least 5 columns; a negative span uses one cell.
        final int colSpan = (cell.width < 0) ? 1 : cell.width;
        final int rowSpan = (cell.height < 0) ? 1 : cell.height;
        // Columns and rows must be added before any component that uses them; the grid does not
        // grow on demand.
        if (cell.column + colSpan > this.columns.size()) {
            throw new IllegalStateException("Not enough columns defined. Available: " + this.columns.size() + ", required: " + (cell.column + colSpan));
        }
        if (cell.row + rowSpan > this.rows.size()) {
            throw new IllegalStateException("Not enough rows defined. Available: " + this.rows.size() + ", required: " + (cell.row + rowSpan));
        }
        // Only single-cell components join the groups that set per-column and per-row sizes. A
        // span above 1 is handled by distributeSpan. A negative span is a fixed size taken from
        // the cell, so neither kind affects the group measurement.
        if (cell.width == 1) {
            this.getColumn(cell.column).addComponent(component);
        }
        if (cell.height == 1) {
            this.getRow(cell.row).addComponent(component);
        }
        this.constraints.put(component, cell);
    }

    public final void removeComponent(final Component component)
    {
        if (component == null) {
            throw new NullPointerException("component must not be null");
        }
        // A component that was never added is ignored; removal uses the cell stored when the
        // component was added.
        final GridCell cell = (GridCell)this.constraints.remove(component);
        if (cell == null) {
            return;
        }
        this.getColumn(cell.column).removeComponent(component);
        this.getRow(cell.row).removeComponent(component);
    }

    public final void layoutComponents(final Dimension size, final Insets insets)
    {
        if (this.isDebug()) {
            System.out.println("layoutContainer");
        }
        final int width = size.width;
        final int height = size.height;
        // Insets are subtracted here and come back later as the offset of the first position, so
        // components land inside them.
        final int layoutWidth = width - (insets.left + insets.right);
        final int layoutHeight = height - (insets.top + insets.bottom);
        // These arrays hold edge positions, not widths: entry i is where column i starts and entry
        // i+1 is where it ends.
        final int[] columnWidths = this.computeColumns(layoutWidth, insets);
        final int[] rowHeights = this.computeRows(layoutHeight, insets);
        for (final Component component : (Collection<Component>)this.components()) {
            this.layoutComponent(component, columnWidths, rowHeights);
        }
    }

    public final Dimension computePreferredSize(final Insets insets)
    {
        if (this.isDebug()) {
            System.out.println("getPreferredLayoutSize");
        }
        // The cached value is returned even when other insets are passed, until invalidateLayout
        // clears it.
        if (this.preferredSize != null) {
            return this.preferredSize;
        }
        this.computeLayoutSizes(insets);
        return this.preferredSize;
    }

    public final Dimension computeMinimumSize(final Insets insets)
    {
        if (this.isDebug()) {
            System.out.println("getMinimumLayoutSize");
        }
        if (this.minimumSize != null) {
            return this.minimumSize;
        }
        this.computeLayoutSizes(insets);
        return this.minimumSize;
    }

    public final void invalidateLayout(final Container container)
    {
        this.minimumSize = null;
        this.preferredSize = null;
        this.columnPositions = null;
        this.rowPositions = null;
    }

    public final int addColumn(final int size, final StretchMode stretchValue, final ColumnCollection stretch)
    {
        // A stretch mode is required because sizing compares it against the StretchMode constants.
        if (stretchValue == null) {
            throw new NullPointerException("stretchValue must not be null");
        }
        this.columns.add(new ComponentGroup(size, stretchValue, stretch));
        // Returns the new column's index, so the first call gives 0; with no columns lastColumn
        // reports -1.
        return this.lastColumn();
    }

    public final int addRow(final int size, final StretchMode stretchValue, final ColumnCollection stretch)
    {
        if (stretchValue == null) {
            throw new NullPointerException("stretchValue must not be null");
        }
        this.rows.add(new ComponentGroup(size, stretchValue, stretch));
        return this.lastRow();
    }

    public final int lastColumn()
    {
        return this.columns.size() - 1;
    }

    public final int lastRow()
    {
        return this.rows.size() - 1;
    }

    private static int countStretched(final List list)
    {
        int count = 0;
        for (final Iterator itr = list.iterator(); itr.hasNext();) {
            final ComponentGroup group = (ComponentGroup)itr.next();
            // Only STRETCH_ON_RESIZE counts here, so STRETCH_IF_REQUIRED groups never get spare
            // container space and grow only through spanning components.
            if (group.stretch == StretchMode.STRETCH_ON_RESIZE) {
                ++count;
            }
        }
        return count;
    }

    private ComponentGroup getColumn(final int column)
    {
        return (ComponentGroup)this.columns.get(column);
    }

    private ComponentGroup getRow(final int row)
    {
        return (ComponentGroup)this.rows.get(row);
    }

    private GridCell getConstraints(final Component component)
    {
        return (GridCell)this.constraints.get(component);
    }

    private void distributeSpace(final int availableSpace, final int[] sizes, final int[] minSize, final List list)
    {
        final int columnCount = countStretched(list);
        // With no STRETCH_ON_RESIZE group the sizes stay as computed, even if they overfill or
        // underfill the space available.
        if (columnCount == 0) {
            return;
        }
        int totalSpace = 0;
        for (int i = 0; i < sizes.length; ++i) {
            totalSpace += sizes[i];
        }
        final int emptySpace = availableSpace - totalSpace;
        // The difference can be negative, which shrinks the stretched groups, and each share is
        // truncated toward zero. Example: 301 available, sizes 100, 50 and 50, and two stretched
        // groups give 50.5, so each gains 50 and one pixel stays unused.
        final double spacePerColumn = (double)emptySpace / columnCount;
        int columnIdx = 0;
        ComponentGroup group;
        for (final Iterator itr = list.iterator(); itr.hasNext(); ++columnIdx) {
            group = (ComponentGroup)itr.next();
            final boolean stretched = group.stretch == StretchMode.STRETCH_ON_RESIZE;
            final int additionalSpace = (int)(spacePerColumn * (stretched ? 1 : 0));
            final int size = sizes[columnIdx] + additionalSpace;
            // No group ends up below its minimum, so shrinking stops at that limit and the total
            // can then exceed the space available.
            sizes[columnIdx] = ((size > minSize[columnIdx]) ? size : minSize[columnIdx]);
        }
    }

    private int[] computeSizes(final List list, final SizeMeasure sizeMeasure)
    {
        final int[] sizes = new int[list.size()];
        int groupIdx = 0;
        ComponentGroup group;
        for (final Iterator itr = list.iterator(); itr.hasNext(); ++groupIdx) {
            group = (ComponentGroup)itr.next();
            // Example: base 80 with NO_STRETCH gives 80 even for a component that wants 120, while
            // any other mode gives 120. A base of 0 or less uses the largest component alone, or 0
            // for an empty group.
            if (group.size > 0) {
                if (group.stretch == StretchMode.NO_STRETCH) {
                    sizes[groupIdx] = group.size;
                }
                else {
                    final int maxSize = this.maxSize(group, sizeMeasure);
                    sizes[groupIdx] = Math.max(group.size, maxSize);
                }
            }
            else {
                sizes[groupIdx] = this.maxSize(group, sizeMeasure);
            }
        }
        return sizes;
    }

    private int maxSize(final ComponentGroup group, final SizeMeasure sizeMeasure)
    {
        int result = 0;
        final Iterator itr;
        Component component;
        // The third clause updates result after the body has fetched the next component, so each
        // component is measured once.
        for (itr = group.getAllComponents().iterator(); itr.hasNext(); result = Math.max(sizeMeasure.measure(component), result)) {
            component = (Component)itr.next();
        }
        return result;
    }

    private static void maxInto(final int[] destination, final int[] source)
    {
        // The loop runs over the destination's length, so the source must be at least that long.
        for (int i = destination.length; i-- > 0;) {
            destination[i] = Math.max(destination[i], source[i]);
        }
    }

    private int[] computeColumns(final int layoutWidth, final Insets insets)
    {
        if (this.columnPositions != null) {
            return this.columnPositions;
        }
        final int[] prefWidths = this.computeSizes(this.columns, TableLayout.prefWidth);
        final int[] minWidths = this.computeSizes(this.columns, TableLayout.minWidth);
        // Preferred sizes are raised to the minimum first, so no column starts narrower than its
        // widest single-cell minimum.
        maxInto(prefWidths, minWidths);
        GridCell cell;
        int colspan;
        // Components are visited in the constraints key order, and each span sees widths already
        // raised by earlier spans, so overlapping spans share that growth.
        for (final Component component : (Collection<Component>)this.components()) {
            // Spans widen only prefWidths here; minWidths, the lower limit for shrinking, keeps
            // only single-cell minimums.
            if ((colspan = (cell = this.getConstraints(component)).width) > 1) {
                this.distributeSpan(component, TableLayout.prefWidth, this.columns, cell.column, colspan, prefWidths);
            }
        }
        this.distributeSpace(layoutWidth, prefWidths, minWidths, this.columns);
        // With null insets the positions start at 0; otherwise they start at insets.left.
        return this.columnPositions = toPositions(prefWidths, (insets != null) ? insets.left : 0);
    }

    private int[] computeRows(final int layoutHeight, final Insets insets)
    {
        if (this.rowPositions != null) {
            return this.rowPositions;
        }
        // Works the same way as computeColumns, for rows, using prefHeight, minHeight and
        // insets.top.
        final int[] prefHeights = this.computeSizes(this.rows, TableLayout.prefHeight);
        final int[] minHeights = this.computeSizes(this.rows, TableLayout.minHeight);
        maxInto(prefHeights, minHeights);
        GridCell cell;
        int rowspan;
        for (final Component component : (Collection<Component>)this.components()) {
            if ((rowspan = (cell = this.getConstraints(component)).height) > 1) {
                this.distributeSpan(component, TableLayout.prefHeight, this.rows, cell.row, rowspan, prefHeights);
            }
        }
        this.distributeSpace(layoutHeight, prefHeights, minHeights, this.rows);
        return this.rowPositions = toPositions(prefHeights, (insets != null) ? insets.top : 0);
    }

    private static int[] toPositions(final int[] sizes, final int delta)
    {
        // Example: sizes 10, 20 and 30 with delta 5 give positions 5, 15, 35 and 65; the extra
        // slot is the far edge.
        final int[] positions = new int[sizes.length + 1];
        positions[0] = delta;
        for (int offs = 1; offs < positions.length; ++offs) {
            positions[offs] = positions[offs - 1] + sizes[offs - 1];
        }
        return positions;
    }

    private static int sum(final int[] array)
    {
        int result = 0;
        for (int i = array.length; i-- > 0;) {
            result += array[i];
        }
        return result;
    }

    private void distributeSpan(final Component component, final SizeMeasure sizeMeasure, final List list, final int columnOffs, final int colSpan, final int[] sizes)
    {
        // Raises the sizes across the span until their sum reaches the component's measure;
        // nothing changes if the span is already wide enough or holds only NO_STRETCH groups.
        int stretchedCols = 0;
        int byRequirementStretchedCols = 0;
        int availableSpan = 0;
        int columnIdx = columnOffs;
        for (int i = 0; i < colSpan; ++i, ++columnIdx) {
            final ComponentGroup group = (ComponentGroup)list.get(columnIdx);
            final StretchMode stretchMode = group.stretch;
            if (stretchMode == StretchMode.STRETCH_ON_RESIZE) {
                ++stretchedCols;
            }
            else if (stretchMode == StretchMode.STRETCH_IF_REQUIRED) {
                ++byRequirementStretchedCols;
            }
            availableSpan += sizes[columnIdx];
        }
        final int area = sizeMeasure.measure(component) - availableSpan;
        if (area <= 0) {
            return;
        }
        if (stretchedCols == 0 && byRequirementStretchedCols == 0) {
            return;
        }
        // If any group in the span is STRETCH_ON_RESIZE, only those groups get the shortfall;
        // STRETCH_IF_REQUIRED groups take it only when there are none.
        final int effectiveStretchedCols = (stretchedCols > 0) ? stretchedCols : byRequirementStretchedCols;
        int remaining = area;
        int colsLeft = effectiveStretchedCols;
        columnIdx = columnOffs;
        for (int j = 0; j < colSpan; ++j, ++columnIdx) {
            final ComponentGroup group2 = (ComponentGroup)list.get(columnIdx);
            final StretchMode stretchMode2 = group2.stretch;
            if (stretchMode2 != StretchMode.NO_STRETCH && (stretchMode2 != StretchMode.STRETCH_IF_REQUIRED || stretchedCols <= 0)) {
                // Example: a shortfall of 10 over three eligible groups gives 3, 3 and 4.
                final int thisColExtra = area / effectiveStretchedCols;
                remaining -= thisColExtra;
                --colsLeft;
                // the last stretched cell also receives the rounding remainder
                final int columnExtra = (colsLeft == 0) ? (thisColExtra + remaining) : thisColExtra;
                final int[] array = sizes;
                final int n = columnIdx;
                array[n] += columnExtra;
            }
        }
    }

    private void layoutComponent(final Component component, final int[] columnWidths, final int[] rowHeights)
    {
        final GridCell cell = this.getConstraints(component);
        // The component keeps its preferred size, not the cell size, so a component larger than
        // its cell overflows it while staying centered.
        final Dimension size = component.getPreferredSize();
        int cellWidth, cellHeight;
        int width = cellWidth = size.width;
        int height = cellHeight = size.height;
        int layoutWidth;
        // a negative span means a fixed size inside a single cell
        if (cell.width < 0) {
            // A fixed size sits within one column; e.g. width -30 in a column 100 wide gives a
            // 30-wide component with 35 on each side.
            width = cellWidth = -cell.width;
            layoutWidth = columnWidths[cell.column + 1] - columnWidths[cell.column];
        }
        else {
            layoutWidth = columnWidths[cell.column + cell.width] - columnWidths[cell.column];
        }
        int layoutHeight;
        if (cell.height < 0) {
            height = cellHeight = -cell.height;
            layoutHeight = rowHeights[cell.row + 1] - rowHeights[cell.row];
        }
        else {
            layoutHeight = rowHeights[cell.row + cell.height] - rowHeights[cell.row];
        }
        // Example: a column from 10 to 110 and a preferred width of 40 give spaceWidth 30, so x is
        // 40 and the component is centered.
        final float spaceWidth = (layoutWidth - cellWidth) / 2.0F;
        final float spaceHeight = (layoutHeight - cellHeight) / 2.0F;
        float x = columnWidths[cell.column] + spaceWidth;
        float y = rowHeights[cell.row] + spaceHeight;
        boolean positionedX = false;
        boolean positionedY = false;
        // As written, topEdge and bottomEdge act on the x axis, and leftEdge and rightEdge act on
        // the y axis.
        if (cell.topEdge) {
            x = columnWidths[cell.column];
            positionedX = true;
        }
        if (cell.leftEdge) {
            y = rowHeights[cell.row];
            positionedY = true;
        }
        // With topEdge also set, the component fills the span width; without it, x moves by
        // another spaceWidth, so in the example above x becomes 70 and the right side meets 110.
        if (cell.bottomEdge) {
            if (positionedX) {
                width = layoutWidth;
            }
            else {
                x += spaceWidth;
            }
        }
        // In the same way, rightEdge fills the span height when leftEdge is set, or otherwise
        // lines the component's bottom up with the span's bottom edge.
        if (cell.rightEdge) {
            if (positionedY) {
                height = layoutHeight;
            }
            else {
                y += spaceHeight;
            }
        }
        // Float positions are truncated to int, which drops the half pixel when the leftover space
        // is odd.
        component.setBounds((int)x, (int)y, width, height);
    }

    private Collection components()
    {
        // Returns the map's key set view itself, not a copy.
        return this.constraints.keySet();
    }

    /**
     * Spans widen both preferred and minimum sizes; as in computeColumns, a preferred size is at
     * least the minimum, so a packed container is as large as its laid-out content. Insets must
     * be non-null.
     */
    private void computeLayoutSizes(final Insets insets)
    {
        final int[] prefWidths = this.computeSizes(this.columns, TableLayout.prefWidth);
        final int[] prefHeights = this.computeSizes(this.rows, TableLayout.prefHeight);
        final int[] minWidths = this.computeSizes(this.columns, TableLayout.minWidth);
        final int[] minHeights = this.computeSizes(this.rows, TableLayout.minHeight);
        GridCell cell;
        int colspan;
        for (final Component component : (Collection<Component>)this.components()) {
            if ((colspan = (cell = this.getConstraints(component)).width) > 1) {
                final int columnOffs = cell.column;
                this.distributeSpan(component, TableLayout.prefWidth, this.columns, columnOffs, colspan, prefWidths);
                this.distributeSpan(component, TableLayout.minWidth, this.columns, columnOffs, colspan, minWidths);
            }
            int rowspan;
            if ((rowspan = cell.height) > 1) {
                final int rowOffs = cell.row;
                this.distributeSpan(component, TableLayout.prefHeight, this.rows, rowOffs, rowspan, prefHeights);
                this.distributeSpan(component, TableLayout.minHeight, this.rows, rowOffs, rowspan, minHeights);
            }
        }
        maxInto(prefWidths, minWidths);
        maxInto(prefHeights, minHeights);
        // Stretching is not applied here, so these are natural sizes; e.g. preferred widths 50 and
        // 80 with left and right insets of 5 give 140.
        this.preferredSize = new Dimension(sum(prefWidths) + insets.left + insets.right, sum(prefHeights) + insets.top + insets.bottom);
        this.minimumSize = new Dimension(sum(minWidths) + insets.left + insets.right, sum(minHeights) + insets.top + insets.bottom);
    }

    private boolean isDebug()
    {
        // Debug output is printed only for the one layout held in the static debugOwner, which
        // starts null.
        return TableLayout.debugOwner == this;
    }
}
