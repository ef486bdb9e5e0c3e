/*
 * Mirrors a table's selection both as row indexes and as a set of row objects. Both are refreshed
 * on every selection change and every table model change, and listeners are then notified through
 * fireChanged.
 */
package talvatra;

import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class TableSelectionTracker extends ActionContext {
    /**
     * Holds distinct row objects, so the selection count is this set's size, not the number of
     * selected rows.
     */
    private final Set selectedObjects = new HashSet();
    public int[] selectedRows;
    public final BaseTable table;

    public TableSelectionTracker(BaseTable table) {
        // Starts empty so that getSelectedRow and hasSelection give an answer before the first
        // event.
        this.selectedRows = new int[0];
        Preconditions.checkNotNull(table);
        this.table = table;
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public final void valueChanged(ListSelectionEvent event) {
                TableSelectionTracker.onSelectionChanged(TableSelectionTracker.this);
            }
        });
        table.getColumnTableModel().addTableModelListener(new TableModelListener() {
            public final void tableChanged(TableModelEvent event) {
                TableSelectionTracker.onTableModelChanged(TableSelectionTracker.this);
            }
        });
        // Sources start disabled; the list's actions work from the start.
        setEnabled(true);
    }

    public final Object getSelectedObject() {
        // Returns the object only when exactly one is selected, otherwise null; getSelectedObjects
        // hands out a copy of the set.
        return getSelectionCount() == 1 ? this.selectedObjects.iterator().next() : null;
    }

    public final Set getSelectedObjects() {
        return new HashSet(this.selectedObjects);
    }

    public final int getSelectionCount() {
        return this.selectedObjects.size();
    }

    public final int getSelectedRow() {
        return this.selectedRows.length == 1 ? this.selectedRows[0] : -1;
    }

    public final ColumnTableModel getModel() {
        return this.table.getColumnTableModel();
    }

    public final boolean hasSelection() {
        return getSelectionCount() > 0;
    }

    public final void setEnabled(boolean x0) {
        // Only an actual change is passed on, and the table's enabled state follows it.
        if (this.enabled != x0) {
            super.setEnabled(x0);
            this.table.setEnabled(x0);
        }
    }

    private void updateSelection() {
        // Both fields are replaced before fireChanged, so listeners read the new selection.
        this.selectedRows = this.table.getSelectedRows();
        this.selectedObjects.clear();
        this.selectedObjects.addAll(TableRows.getSelectedRowList(this.table));
        fireChanged();
    }

    private void onTableChanged() {
        updateSelection();
    }

    public static final void onSelectionChanged(TableSelectionTracker x0) {
        x0.updateSelection();
    }

    public static final void onTableModelChanged(TableSelectionTracker x0) {
        x0.onTableChanged();
    }
}
