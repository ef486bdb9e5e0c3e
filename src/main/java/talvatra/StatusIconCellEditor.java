/*
 * Table cell renderer and editor for Editable values. Each value is drawn as a check-box icon,
 * chosen from its ready and modified flags, with an optional overlaid icon and display text.
 * Editing starts only from a mouse event on a ready value. getTableCellEditorComponent stores the
 * value in currentValue and reuses the rendering path for the editor component. The mouse handler
 * goes through hasMark, setMark and isEditable, which read and write that stored value.
 * stopCellEditing and cancelCellEditing notify the registered listeners.
 */
package talvatra;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class StatusIconCellEditor extends IconTextCellRenderer implements TableCellEditor, MarkEditor {

    /**
     * The renderer and the editor are two separate instances, so the editor's currentValue and
     * listener list are not shared with the one used for painting.
     */
    private static final TableCellRenderer RENDERER = new StatusIconCellEditor();
    private static final TableCellEditor EDITOR = new StatusIconCellEditor();

    public static final TableCellRenderer getRenderer() {
        return RENDERER;
    }

    public static final TableCellEditor getEditor() {
        return EDITOR;
    }

    public static final Icon iconFor(final Editable value) {
        // The check-box state depends only on the value's ready and modified flags.
        final CheckBoxIcon checkIcon = CheckBoxIcon.forState(value.isReady(), value.isModified());
        // The overlay is used only when the value also implements IconHolder and its icon is
        // non-null; otherwise the plain check icon is returned.
        if (value instanceof IconHolder) {
            final Icon icon = ((IconHolder)value).getIcon();
            if (icon != null) {
                return new OverlayIcon(checkIcon, icon, 2);
            }
        }
        return checkIcon;
    }

    private final List listeners = new ArrayList();
    private Editable currentValue;

    private StatusIconCellEditor() {
        super(Alignment.LEFT);
        // The handler receives this object, so its clicks act on currentValue through the mark
        // methods.
        addMouseListener(new CheckBoxMouseHandler(this));
    }

    public Component getTableCellEditorComponent(final JTable table,
        final Object value,
        final boolean isSelected,
        final int row,
        final int column) {
        currentValue = (Editable)value;
        // Focus is always passed as true, so the editing cell is drawn as focused.
        return getTableCellRendererComponent(table, value, isSelected, true, row, column);
    }

    public Object getCellEditorValue() {
        return currentValue;
    }

    /**
     * Only mouse events start editing, and only on a cell whose value is non-null and ready. The
     * event source must be a BaseTable.
     */
    public boolean isCellEditable(final EventObject eventObject) {
        if (!(eventObject instanceof MouseEvent)) {
            return false;
        }

        final MouseEvent mouseEvent = (MouseEvent)eventObject;
        // The event's source must be a BaseTable, or this cast throws ClassCastException.
        final BaseTable table = (BaseTable)eventObject.getSource();
        final int colIndex = table.columnAtPoint(mouseEvent.getPoint());
        final int rowIndex = table.rowAtPoint(mouseEvent.getPoint());
        final Editable editable = (Editable)table.getValueAt(rowIndex, colIndex);
        return (editable != null && editable.isReady());
    }

    public boolean shouldSelectCell(final EventObject eventObject) {
        return true;
    }

    public boolean stopCellEditing() {
        // Listeners are notified from a copy, so a listener that removes itself during the
        // callback does not disturb the loop.
        for (final Object value : new ArrayList(listeners)) {
            if (value instanceof CellEditorListener) {
                final CellEditorListener cellEditorListener = (CellEditorListener)value;
                cellEditorListener.editingStopped(new ChangeEvent(this));
            }
        }
        // This always returns true. The committed value is the same currentValue object, which
        // setMark changes in place.
        return true;
    }

    /**
     * Canceling only notifies listeners; it does not undo a flag already changed through setMark.
     */
    public void cancelCellEditing() {
        for (final Object value : new ArrayList(listeners)) {
            if (value instanceof CellEditorListener) {
                final CellEditorListener cellEditorListener = (CellEditorListener)value;
                cellEditorListener.editingCanceled(new ChangeEvent(this));
            }
        }
    }

    public void addCellEditorListener(final CellEditorListener cellEditorListener) {
        listeners.add(cellEditorListener);
    }

    public void removeCellEditorListener(final CellEditorListener cellEditorListener) {
        listeners.remove(cellEditorListener);
    }

    public final boolean hasMark() {
        // hasMark reads the modified flag and setMark writes it. With no current
        // value, nothing is marked or changed.
        if (currentValue != null && currentValue.isModified()) {
            return true;
        } else {
            return false;
        }
    }

    public final void setMark(final boolean value) {
        if (currentValue != null) {
            currentValue.setModified(value);
        }
    }

    /**
     * This applies the same ready test as isCellEditable, but to the stored currentValue rather
     * than to the cell under the mouse.
     */
    public final boolean isEditable() {
        if (currentValue != null && currentValue.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    public final String getCellText(final Object value, final int row) {
        if (value == null) {
            return null;
        } else {
            // The display text comes from the value's getValue, passed through
            // SwingUtils.toDisplayString.
            return SwingUtils.toDisplayString(((Editable)value).getValue());
        }
    }

    public final Icon getCellIcon(final Object value) {
        if (value == null) {
            return null;
        } else {
            return iconFor((Editable)value);
        }
    }
}
