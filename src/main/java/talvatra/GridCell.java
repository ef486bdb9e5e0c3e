package talvatra;

/**
 * The TableLayout constraint of a component: its first column and row, how many columns and rows
 * it spans (a negative span is a fixed size inside one cell), and the cell edges it sticks to. In
 * TableLayout the column and the top and bottom edges run along the x axis, the row and the left
 * and right edges along the y axis. FormPanelBuilder hands the edges over in the order right, top,
 * left, bottom, so an editor with both x edges (its second and fourth flag) fills its columns.
 */
public final class GridCell {
    public final int column;
    public final int row;
    public final int width;
    public final int height;
    public final boolean topEdge;
    public final boolean bottomEdge;
    public final boolean leftEdge;
    public final boolean rightEdge;

    public GridCell(int row, int column, int height, int width, boolean rightEdge, boolean topEdge,
            boolean leftEdge, boolean bottomEdge) {
        this.column = column;
        this.row = row;
        this.width = width;
        this.height = height;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }
}
