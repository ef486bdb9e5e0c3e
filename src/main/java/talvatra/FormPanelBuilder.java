package talvatra;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A builder which adds components in rows and columns to a panel laid out by a {@link TableLayout}.
 */
public final class FormPanelBuilder {

    /**
     * Creates a panel containing the specified editor.
     */
    public static final JComponent buildPanel(ViewSource editor) {
        if (editor == null)
            throw new NullPointerException("editor must not be null");

        // Four rows: stretched, stretched with the inner gap, stretched, then a plain row. The
        // editor goes in the first cell.
        final FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowLeftStretched();
        builder.addRowLeft();

        builder.addEditor(editor, 0, 0);

        return builder.panel;
    }


    /**
     * Creates a panel containing the specified editor, with a right stretched third row.
     */
    public static final JComponent buildCompactPanel(ViewSource editor) {
        if (editor == null)
            throw new NullPointerException("editor must not be null");

        // Same as buildPanel except that the third row uses STRETCH_ON_RESIZE.
        final FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        builder.addRowLeft();

        builder.addEditor(editor, 0, 0);

        return builder.panel;
    }


    /**
     * Layout of the built panel.
     */
    private final TableLayout layout = new TableLayout();

    /**
     * The panel which is built.
     */
    public final JComponent panel;


    public FormPanelBuilder() {
        this(new JPanel());
        // Only panels created here are made non-focusable; a container passed in keeps its focus
        // setting.
        panel.setFocusable(false);
    }

    /**
     * Creates a form panel builder which builds the form in the specified container.
     */
    public FormPanelBuilder(JComponent panel) {
        if (panel == null)
            throw new NullPointerException("container must not be null");

        this.panel = panel;
        // The container's layout is replaced, so components already laid out by another manager
        // are placed by this layout from now on.
        this.panel.setLayout(layout);
    }

    public final int getRowCount() {
        return layout.lastColumn();
    }

    public final int getColumnCount() {
        return layout.lastRow();
    }

    /**
     * Adds a row without gap using {@link StretchMode#NO_STRETCH}.
     */
    public final int addRowLeft() {
        return addRowLeft(0);
    }

    /**
     * Adds a row with the specified gap using {@link StretchMode#NO_STRETCH}.
     */
    public final int addRowLeft(int gap) {
        return addRowLeft(gap, null);
    }

    /**
     * Adds a row with the specified gap and columns using {@link StretchMode#NO_STRETCH}.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowLeft(int gap, ColumnCollection columns) {
        return addRowAligned(gap, StretchMode.NO_STRETCH, columns);
    }

    /**
     * Adds a row with the specified gap, stretch mode and columns.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowAligned(int gap, StretchMode mode, ColumnCollection columns) {
        return layout.addRow(gap, mode, columns);
    }

    /**
     * Adds a row without gap using {@link StretchMode#STRETCH_ON_RESIZE}.
     */
    public final int addRowRight() {
        return addRowRight(0);
    }

    /**
     * Adds a row with the specified gap using {@link StretchMode#STRETCH_ON_RESIZE}.
     */
    public final int addRowRight(int gap) {
        return addRowRight(gap, null);
    }

    /**
     * Adds a row with the specified gap and columns using {@link StretchMode#STRETCH_ON_RESIZE}.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowRight(int gap, ColumnCollection columns) {
        return addRowAligned(gap, StretchMode.STRETCH_ON_RESIZE, columns);
    }

    /**
     * Adds a row without gap using {@link StretchMode#STRETCH_IF_REQUIRED}.
     */
    public final int addRowCenter() {
        return addRowCenter(0);
    }

    /**
     * Adds a row with the specified gap using {@link StretchMode#STRETCH_IF_REQUIRED}.
     */
    public final int addRowCenter(int gap) {
        return addRowCenter(gap, null);
    }

    /**
     * Adds a row with the specified gap and columns using {@link StretchMode#STRETCH_IF_REQUIRED}.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowCenter(int gap, ColumnCollection columns) {
        return addRowAligned(gap, StretchMode.STRETCH_IF_REQUIRED, columns);
    }

    /**
     * Adds a row like {@link #addRowLeft(int)} with the vertical gap of the current
     * {@link DialogSpaces}.
     */
    public final int addRowLeft2() {
        return addRowLeft(DialogSpaces.getCurrent().verticalGap);
    }

    /**
     * Adds a row like {@link #addRowLeft(int)} with the outer gap of the current
     * {@link DialogSpaces}.
     */
    public final int addRowLeft3() {
        return addRowLeft(DialogSpaces.getCurrent().outerGap);
    }

    /**
     * Adds a stretched row without gap using {@link StretchMode#NO_STRETCH}.
     */
    public final int addRowLeftStretched() {
        return addRowLeftStretched(0);
    }

    /**
     * Adds a stretched row with the specified gap using {@link StretchMode#NO_STRETCH}.
     */
    public final int addRowLeftStretched(int gap) {
        return addRowLeftStretched(gap, null);
    }

    /**
     * Adds a stretched row with the specified gap and columns using {@link StretchMode#NO_STRETCH}.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowLeftStretched(int gap, ColumnCollection columns) {
        return addRowWithAlignment(gap, StretchMode.NO_STRETCH, columns);
    }

    /**
     * Adds a stretched row without gap using {@link StretchMode#STRETCH_ON_RESIZE}.
     */
    public final int addRowRightStretched() {
        return addRowRightStretched(0);
    }

    /**
     * Adds a stretched row with the specified gap using {@link StretchMode#STRETCH_ON_RESIZE}.
     */
    public final int addRowRightStretched(int gap) {
        return addRowRightStretched(gap, null);
    }

    /**
     * Adds a stretched row with the specified gap and columns using {@link StretchMode#STRETCH_ON_RESIZE}.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowRightStretched(int gap, ColumnCollection columns) {
        return addRowWithAlignment(gap, StretchMode.STRETCH_ON_RESIZE, columns);
    }

    /**
     * Adds a stretched row without gap using {@link StretchMode#STRETCH_IF_REQUIRED}.
     */
    public final int addRowCenterStretched() {
        return addRowCenterStretched(0);
    }

    /**
     * Adds a stretched row with the specified gap using {@link StretchMode#STRETCH_IF_REQUIRED}.
     */
    public final int addRowCenterStretched(int gap) {
        return addRowCenterStretched(gap, null);
    }

    /**
     * Adds a stretched row with the specified gap and columns using {@link StretchMode#STRETCH_IF_REQUIRED}.
     *
     * @param gap     the gap between the last row and the added row
     * @param columns the columns associated with the row. May be <code>null</code>
     *
     * @return the number of the row
     */
    public final int addRowCenterStretched(int gap, ColumnCollection columns) {
        return addRowWithAlignment(gap, StretchMode.STRETCH_IF_REQUIRED, columns);
    }

    /**
     * Adds a row like {@link #addRowLeftStretched(int)} with the horizontal gap of the current
     * {@link DialogSpaces}.
     */
    public final int addRowLeftStretched2() {
        return addRowLeftStretched(DialogSpaces.getCurrent().horizontalGap);
    }

    /**
     * Adds a row like {@link #addRowLeftStretched(int)} with the inner gap of the current
     * {@link DialogSpaces}.
     */
    public final int addRowLeftStretched3() {
        return addRowLeftStretched(DialogSpaces.getCurrent().innerGap);
    }

    /**
     * Adds an empty row that only keeps the vertical gap of the current {@link DialogSpaces}.
     */
    public final int addGapRow() {
        return addRowLeft(DialogSpaces.getCurrent().verticalGap);
    }

    /**
     * Adds a row like {@link #addRowCenterStretched(int)} with a gap of 20.
     */
    public final int addRowCenterStretched2() {
        // A fixed gap, not taken from the current DialogSpaces.
        return addRowCenterStretched(20);
    }

    /**
     * Adds a component at the specified row and column, spanning one cell.
     *
     * @param component the component added
     * @param row       the row in which the component is shown
     * @param column    the column in which the component is shown
     */
    public final void addComponent(JComponent component, int row, int column) {
        // All four edge flags are true for a single-cell component.
        addComponent(component, row, column, 1, 1, true, true, true, true);
    }

    /**
     * Adds a component at the specified row and column with the specified height and width.
     *
     * @param component the component added
     * @param row       the row in which the component is shown
     * @param column    the column in which the component is shown
     * @param height    the height of the element, specified as number of cells
     * @param width     the width of the element, specified as number of cells
     */
    public final void addComponent(JComponent component, int row, int column, int height, int width) {
        addComponent(component, row, column, height, width, true, true, true, true);
    }

    /**
     * Adds a component at the specified row and column, spanning one cell.
     *
     * @param component the component added
     * @param row       the row in which the component is shown
     * @param column    the column in which the component is shown
     */
    public final void addComponent(JComponent component, int row, int column, boolean left, boolean right, boolean top, boolean bottom) {
        addComponent(component, row, column, 1, 1, left, right, top, bottom);
    }

    /**
     * Adds a component to the panel using a {@link GridCell} constraint.
     *
     * @param component the component added
     * @param row       the row in which the component is shown
     * @param column    the column in which the component is shown
     * @param height    the height of the element, specified as number of cells
     * @param width     the width of the element, specified as number of cells
     */
    public final void addComponent(JComponent component, int row, int column, int height, int width, boolean left, boolean right, boolean top, boolean bottom) {
        panel.add(component, new GridCell(row, column, height, width, left, right, top, bottom));
    }

    /**
     * Adds a form element to the current form.
     *
     * @param editor the editor which is added to the form. May not be <code>null</code>
     * @param row    the row in which the editor will be shown
     * @param column the column in which the editor will be shown
     * @param height the height in rows of the added editor
     * @param width  the width of the added editor
     */
    public final void addEditor(ViewSource editor, int row, int column, int height, int width) {
        // Whether the tool bar fills down to its bottom edge depends on editor.isReady() at the
        // time it is added.
        addEditorWithLabel(editor, row, column, width, height, editor.isReady());
    }

    /**
     * Adds a form element to the current form.
     *
     * @param editor the editor which is added to the form. May not be <code>null</code>
     * @param row    the row in which the editor will be shown
     * @param column the column in which the editor will be shown
     */
    public final void addEditor(ViewSource editor, int row, int column) {
        addEditor(editor, row, column, 1, 1);
    }

    private int addRowWithAlignment(int gap, StretchMode defaultAlignment, ColumnCollection columns) {
        final int row = layout.addColumn(gap, defaultAlignment, columns);

        return row;
    }

    /**
     * The view, if any, takes one cell at the given column, and the tool bar starts two columns to
     * the right. Example: column 0 gives the view column 0 and the tool bar column 2.
     */
    private void addEditorWithLabel(ViewSource editor, int row, int column, int width, int height, boolean fill) {
        // Without a view, the tool bar also takes the two columns the view would have used.
        if (editor.getView() != null) {
            addComponent(editor.getView(), row, column, 1, 1, false, true, false, true);
            column += 2;
        } else {
            width += 2;
        }

        // The left and top flags of the tool bar are set only when it spans more than one row.
        final boolean multiRow = height > 1;
        addComponent(editor.getToolBar(), row, column, height, width, multiRow, true, multiRow, fill);
    }
}
