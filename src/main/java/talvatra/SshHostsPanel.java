/*
 * Builds a Swing panel that lists the settings of an SshConfig in a fixed-size table with edit and
 * remove buttons beside it. The constructor sets the owner and the table model before buildPanel
 * runs. The table stays empty until setModel stores a config and refresh copies that config's
 * settings into the table model. Both actions are registered with the table's selection tracker,
 * and the edit action is also installed on the table's popup menu.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The SSH hosts tab: the stored SSH settings with edit and delete buttons.
 */
public final class SshHostsPanel {
    private final ProjectTableModel tableModel;
    public final JComponent panel;
    private final OperationExecutor owner;
    /**
     * Public and mutable, and null until setModel is called.
     */
    public SshConfig model;

    public SshHostsPanel(OperationExecutor owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.tableModel = ProjectTableModel.create(new ColumnDescriptor[]{new ColonPairRenderer(), new StringColumnRenderer(), new ItemLabelRenderer(), new PathLabelProvider()});

        // Built last, because buildPanel uses both the table model and the owner.
        this.panel = this.buildPanel();
    }

    public final void setModel(SshConfig model) {
        this.model = model;
        // Reloads the table at once, so a newly set config shows without a separate refresh call.
        this.refresh();
    }

    /**
     * Requires setModel to have been called first.
     */
    public final void refresh() {
        // Replaces the table's rows with the config's current settings on every call.
        this.tableModel.setItems(this.model.getSettings());
    }

    private JComponent buildPanel() {
        final EditSshHostAction editAction = new EditSshHostAction(this, this.owner);
        final RemoveSshHostAction removeAction = new RemoveSshHostAction(this);

        final SelectionTable table = SelectionTable.create(this.tableModel);
        PopupMenuSupport.install(table, editAction);

        final TableScrollPane tableScrollPane = TableScrollPane.createBare(table);
        // Pins the scroll pane at 400 by 240 pixels, so the table does not resize with its
        // content.
        SwingUtils.setFixedSize(tableScrollPane, new Dimension(400, 240));

        final TableSelectionTracker selectionTracker = new TableSelectionTracker(table);
        selectionTracker.setEnabled(true);

        final FormPanelBuilder fpb = new FormPanelBuilder();
        fpb.addRowRightStretched();
        fpb.addRowLeftStretched2();
        final int buttonPanelRow = fpb.addRowLeftStretched();
        final MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();

        // Both buttons use buttonPanelRow as their second grid index and take their first index
        // from a fresh addRowLeft call, with an addRowLeft3 row between them.
        fpb.addComponent(createButton(editAction, table, selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        fpb.addRowLeft3();
        fpb.addComponent(createButton(removeAction, table, selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        // Placed at 0,0 with a span taken from the last addRowRight value plus one, so it must be
        // added after the buttons' rows exist.
        fpb.addComponent(tableScrollPane, 0, 0, fpb.addRowRight() + 1, 1);

        // Runs only after both buttons are registered, so the assigner sees every button at once.
        mnemonicAssigner.assignMnemonics();

        return fpb.panel;
    }

    private static JButton createButton(VersionedAction action, BaseTable table, TableSelectionTracker selectionTracker, MnemonicAssigner mnemonicAssigner) {
        // The action is registered with the tracker before its button is created and added to the
        // mnemonic assigner.
        selectionTracker.addAction(action);
        final JButton button = ActionFactory.createButton(action);
        mnemonicAssigner.addButton(button);
        return button;
    }
}
