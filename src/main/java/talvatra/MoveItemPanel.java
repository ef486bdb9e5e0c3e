/*
 * Editable list panel that adds move-up and move-down buttons to the base add/remove panel. The
 * table shows the editor's ObservableList, and the combo box exposes the add, up and down actions.
 * The can-move checks gate the move methods. Those methods reorder the list inside one update
 * batch, then reselect and refocus the moved item. New values are inserted at the selected row or
 * appended.
 */
package talvatra;

import java.util.List;

import javax.swing.JButton;

public final class MoveItemPanel extends ListPanelBase {

    private final VersionedAction moveUpAction;
    private final VersionedAction moveDownAction;
    public final JButton moveUpButton;
    public final JButton moveDownButton;

    public static final MoveItemPanel create(
            final ColumnTableModel tableModel,
            final TransactionVisitor model,
            final InputFailureHandler failureHandler) {
        // Builds the table from the model and turns the combo box on.
        return create(tableModel, model, failureHandler, true);
    }

    public static final MoveItemPanel create(
            final ColumnTableModel tableModel,
            final TransactionVisitor model,
            final InputFailureHandler failureHandler,
            final boolean createCombo) {
        return new MoveItemPanel(BaseTable.create(tableModel), model, failureHandler, createCombo);
    }

    public MoveItemPanel(
            final BaseTable table,
            final TransactionVisitor model,
            final InputFailureHandler failureHandler,
            final boolean createCombo) {
        // Draws the box and turns on both the add and remove buttons.
        this(table, model, failureHandler, createCombo, true, true, true);
    }

    public MoveItemPanel(
            final BaseTable table,
            final TransactionVisitor model,
            final InputFailureHandler failureHandler,
            final boolean createCombo,
            final boolean drawBox,
            final boolean addEnabled,
            final boolean removeEnabled) {
        super(table, model, failureHandler,
              DialogStrings.getInsertLabel(), createCombo,
              drawBox, addEnabled, removeEnabled);

        this.moveUpAction = new ItemActionPanel(this);
        this.moveUpButton = ActionFactory.createButton(this.moveUpAction);
        this.moveUpButton.setDefaultCapable(false);

        this.moveDownAction = new ProjectNodeAction(this);
        this.moveDownButton = ActionFactory.createButton(this.moveDownAction);
        this.moveDownButton.setDefaultCapable(false);

        // The combo box lists the add action first, then up, then down.
        this.comboBox.addAction(this.addAction);
        this.comboBox.addAction(this.moveUpAction);
        this.comboBox.addAction(this.moveDownAction);
    }

    public final void runMoveAction() {
        this.doAdd();
    }

    public final boolean tryAdd() {
        final ValueEditor editor;
        final ObservableList list;
        int index;
        editor = this.editor;
        index = this.comboBox.getSelectedRow();
        // Inserts at the selected row when that row is a valid index, otherwise appends. With
        // three items and no selection (row -1), the index becomes 3. With an empty list the range
        // 0 to -1 holds no value, so the index is 0.
        if (!Ranges.contains(0L, index, (list = editor.getEditor()).size() - 1)) {
            index = list.size();
        }

        final Object o;
        try {
            // The editor converts its current input. If that fails, the handler reports the error
            // and nothing is inserted.
            o = this.lookupItem(null);
        } catch (InvalidInputException e) {
            this.failureHandler.handle(e);
            return false;
        }
        Preconditions.checkNotNull(o);
        this.insertValue(o, index);
        return true;
    }

    public final void selectItem(final Object item) {
        final TransactionVisitor model;
        (model = (TransactionVisitor) this.editor).setValue(item);
        final int row = this.table.getSelectedRow();
    }

    public final void refreshSelection() {
        final TransactionVisitor model;
        (model = (TransactionVisitor) this.editor).clear();
        final int rows = model.getEditor() != null ? model.getEditor().size() : 0;
    }

    /**
     * The add button is listed only when add is enabled, while the two move buttons are always
     * listed after it.
     */
    public final void addButtons(final List buttons) {
        if (this.addEnabled) {
            buttons.add(this.addButton);
        }
        buttons.add(this.moveUpButton);
        buttons.add(this.moveDownButton);
    }

    public final void addSecondaryButtons(final List buttons) {
        if (this.removeEnabled) {
            buttons.add(this.removeButton);
        }
        if (this.moveEnabled) {
            buttons.add(this.moveButton);
        }
    }

    public final Object lookupItem(final Object hint) throws InvalidInputException {
        return this.editor.convertValue(hint);
    }

    /**
     * The move buttons get mnemonics after the base panel's own buttons have taken theirs.
     */
    public final void decorate(final MnemonicAssigner assigner) {
        super.decorate(assigner);
        assigner.addButton(this.moveUpButton);
        assigner.addButton(this.moveDownButton);
    }

    /**
     * Returns false when the panel is disabled, nothing is selected, the list is empty, or the
     * selected item is already last. moveDown assumes the selected item is present and not last.
     */
    public final boolean canMoveDown() {
        if (!this.enabled) {
            return false;
        }

        final Object item;
        if ((item = this.comboBox.getSelectedObject()) == null || this.editor.getEditor().size() == 0) {
            return false;
        }

        if (!isLast(this.editor.getEditor(), item)) {
            return true;
        }
        return false;
    }

    public final void moveDown() {
        final ObservableList items = this.editor.getEditor();
        final Object item = this.comboBox.getSelectedObject();
        final int index = items.indexOf(item);
        // The remove and reinsert run inside one update batch so listeners see a single change.
        // For [a, b, c] with b selected, removing index 1 gives [a, c] and adding at 2 gives [a,
        // c, b]. The finally block ends the batch even if a step throws.
        items.updates.beginUpdate();
        try {
            items.remove(index);
            items.add(index + 1, item);
        } finally {
            items.updates.endUpdate();
        }
        // The selection follows the moved item, and focus is requested for the table on a later
        // event.
        TableRows.selectAndScroll(this.table, item);
        SwingUtils.requestFocusLater(this.table);
    }

    /**
     * Same checks as canMoveDown, except that first place is what blocks the move.
     */
    public final boolean canMoveUp() {
        if (!this.enabled) {
            return false;
        }

        final Object item;
        if ((item = this.comboBox.getSelectedObject()) == null || this.editor.getEditor().size() == 0) {
            return false;
        }

        if (!isFirst(this.editor.getEditor(), item)) {
            return true;
        }
        return false;
    }

    public final void moveUp() {
        final ObservableList items = this.editor.getEditor();
        final Object item = this.comboBox.getSelectedObject();
        final int index = items.indexOf(item);
        items.updates.beginUpdate();
        try {
            items.remove(index);
            // Reinserts one place earlier. For [a, b, c] with c selected, index 2 is removed to
            // give [a, b], then c is added at 1 to give [a, c, b].
            items.add(index - 1, item);
        } finally {
            items.updates.endUpdate();
        }
        TableRows.selectAndScroll(this.table, item);
        SwingUtils.requestFocusLater(this.table);
    }

    /**
     * Both end checks compare by identity rather than equals, so an equal but distinct object at
     * an end does not count.
     */
    private static boolean isFirst(final ObservableList items, final Object item) {
        if (items.get(0) == item) {
            return true;
        }
        return false;
    }

    private static boolean isLast(final ObservableList items, final Object item) {
        if (items.get(items.size() - 1) == item) {
            return true;
        }
        return false;
    }
}
