/*
 * Keeps a list of model column indices, in display order, that mirrors the columns a table shows.
 * Changes made through the table's column model are captured into the list by the listener
 * callbacks; changes made through this class rebuild the column model from the list. A flag stops
 * the callbacks from recapturing while the class itself rebuilds the columns, and an optional
 * callback runs after each rebuild.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Keeps track of the columns which are displayed by a table.
 */
public final class VisibleColumnsTracker implements TableColumnModelListener {
    /**
     * Holds Integer model indices; their order is the display order of the columns.
     */
    private final List visibleColumns = new ArrayList();
    public final BaseTable table;

    private final Runnable onChange;

    /**
     * True only inside applyColumns, where removing and adding columns fires listener events.
     */
    private boolean updating;


    public VisibleColumnsTracker(BaseTable table, List visibleColumns) {
        this(table, visibleColumns, null);
    }

    public VisibleColumnsTracker(BaseTable table, List visibleColumns, Runnable onChange) {
        Preconditions.checkNotNull(table);

        this.table = table;
        this.onChange = onChange;

        // A given list is copied and applied before the listener is registered; with none, the
        // columns the table already shows become the starting state.
        if (visibleColumns != null) {
            this.visibleColumns.addAll(visibleColumns);
            applyColumns();
        } else {
            captureColumns();
        }

        table.getColumnModel().addColumnModelListener(this);
    }

    public final void columnAdded(TableColumnModelEvent e) {
        captureColumns();
    }

    public final void columnRemoved(TableColumnModelEvent e) {
        captureColumns();
    }

    public final void columnMoved(TableColumnModelEvent e) {
        captureColumns();
    }

    public final void columnMarginChanged(ChangeEvent e) {
        // Margin and selection events change no columns, so recapturing here rebuilds the same
        // list.
        captureColumns();
    }

    public final void columnSelectionChanged(ListSelectionEvent e) {
        captureColumns();
    }

    public final List getVisibleColumns() {
        // A read-only view backed by the live list, so it reflects later changes.
        return Collections.unmodifiableList(visibleColumns);
    }

    public final void setVisibleColumns(List visibleColumns) {
        this.visibleColumns.clear();
        this.visibleColumns.addAll(visibleColumns);
        applyColumns();
    }

    public final void setColumnVisible(String title, boolean visible) {
        final TableColumn column;
        if ((column = findColumn(table, title)) == null)
            return;

        // Syncs with the table first, so a column the user moved or removed is not lost when the
        // list is reapplied.
        captureColumns();
        final int modelIndex = column.getModelIndex();
        if (visibleColumns.contains(new Integer(modelIndex)) == visible)
            return;

        if (visible) {
            // The model index doubles as the preferred position, clamped to the list length: model
            // index 5 with three visible columns is inserted at position 3, the end.
            final int index = Math.max(0, Math.min(visibleColumns.size(), column.getModelIndex()));
            visibleColumns.add(index, new Integer(modelIndex));
        } else {
            // Removes by Integer value, not by position.
            visibleColumns.remove(new Integer(modelIndex));
        }

        applyColumns();
    }

    public final boolean isColumnVisible(String title) {
        final TableColumn column;
        if ((column = findColumn(table, title)) == null)
            return false;

        return isModelIndexVisible(column.getModelIndex());
    }

    public final boolean isModelIndexVisible(int modelIndex) {
        for (final Iterator it = visibleColumns.iterator(); it.hasNext();) {
            final Integer index = (Integer) it.next();
            if (index.intValue() == modelIndex)
                return true;
        }

        return false;
    }

    public final void resetToDefaults() {
        visibleColumns.clear();

        final ColumnTableModel model = table.getColumnTableModel();

        for (int i = 0; i < model.getColumnCount(); i++) {
            // Defaults come from the model's own visibility flags, in model order.
            if (model.isColumnVisible(i))
                visibleColumns.add(new Integer(i));
        }

        applyColumns();
    }

    private void captureColumns() {
        if (updating)
            return;

        visibleColumns.clear();

        final TableColumnModel columnModel = table.getColumnModel();

        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            final TableColumn column = columnModel.getColumn(i);
            final int modelIndex = column.getModelIndex();
            visibleColumns.add(new Integer(modelIndex));
        }
    }

    private void applyColumns() {
        updating = true;

        try {
            final TableColumnModel columnModel = table.getColumnModel();
            final TableModel model = table.getColumnTableModel();

            // All columns are removed and then re-added in list order, so the table's order
            // follows the list.
            while (columnModel.getColumnCount() > 0) {
                columnModel.removeColumn(columnModel.getColumn(0));
            }

            for (Iterator it = visibleColumns.iterator(); it.hasNext();) {
                final Integer i = (Integer) it.next();
                // Indices beyond the model's column count are skipped but stay in the list.
                if (i.intValue() >= model.getColumnCount())
                    continue;

                table.addColumn(table.getTableColumn(i.intValue()));
            }
        } finally {
            updating = false;

            // Runs in finally, so the callback fires after the flag is cleared, even if rebuilding
            // threw.
            if (onChange != null)
                onChange.run();
        }
    }

    private static TableColumn findColumn(BaseTable table, String title) {
        final ColumnTableModel model = table.getColumnTableModel();

        for (int i = 0; i < model.getColumnCount(); i++) {
            final String colName = model.getColumnName(i);
            // The first model column whose name equals the title wins; null is returned when none
            // matches.
            if (colName.equals(title))
                return table.getTableColumn(i);
        }

        return null;
    }
}
