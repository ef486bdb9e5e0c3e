/*
 * Panel listing the connectors of an SslHostStore in a three-column table, with edit and remove
 * buttons tied to the table's selection tracker. setSelection stores the store and reloads the
 * table. refresh reloads from the current store, so a selection must be set before it is called.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class SslHostsPanel {
    private final ProjectTableModel model;
    public final JComponent panel;
    private final OperationExecutor owner;
    public SslHostStore selection;

    public SslHostsPanel(OperationExecutor owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.model = ProjectTableModel.create(new ColumnDescriptor[]{new ItemLabelConverter(), new StatusTextRenderer(), new LabelKeyProvider()});

        // Built last, because buildPanel reads model and owner.
        this.panel = this.buildPanel();
    }

    public final void setSelection(SslHostStore selection) {
        this.selection = selection;
        this.refresh();
    }

    public final void refresh() {
        this.model.setItems(this.selection.getConnectors());
    }

    private JComponent buildPanel() {
        final EditSslHostAction resolveAction = new EditSslHostAction(this, this.owner);
        final RemoveSslHostAction removeAction = new RemoveSslHostAction(this);

        final SelectionTable table = SelectionTable.create(this.model);
        // The edit action also serves as the table's popup action.
        PopupMenuSupport.install(table, resolveAction);

        final TableScrollPane tableScrollPane = TableScrollPane.createBare(table);
        SwingUtils.setFixedSize(tableScrollPane, new Dimension(400, 240));

        final TableSelectionTracker selectionTracker = new TableSelectionTracker(table);
        selectionTracker.setEnabled(true);

        final FormPanelBuilder fpb = new FormPanelBuilder();
        fpb.addRowRightStretched();
        fpb.addRowLeftStretched2();
        final int buttonPanelRow = fpb.addRowLeftStretched();
        final MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();

        // Each button takes a fresh index from addRowLeft and shares buttonPanelRow as its other
        // position. The addRowLeft3 call sits between the two buttons.
        fpb.addComponent(createButton(resolveAction, table, selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        fpb.addRowLeft3();
        fpb.addComponent(createButton(removeAction, table, selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        // The table starts at 0,0 and spans up to the index one past addRowRight's result.
        fpb.addComponent(tableScrollPane, 0, 0, fpb.addRowRight() + 1, 1);

        // Runs after both buttons are registered, so their mnemonics are chosen together.
        mnemonicAssigner.assignMnemonics();

        return fpb.panel;
    }

    /**
     * Ties the action to the table's selection tracking, then registers the button for
     * mnemonics.
     */
    private static JButton createButton(VersionedAction action, BaseTable table, TableSelectionTracker selectionTracker, MnemonicAssigner mnemonicAssigner) {
        selectionTracker.addAction(action);
        final JButton button = ActionFactory.createButton(action);
        mnemonicAssigner.addButton(button);
        return button;
    }
}
