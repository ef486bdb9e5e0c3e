/*
 * Builds a column chooser over a VisibleColumnsTracker. The "available" list starts with the
 * column indexes of the tracker's table model that are not visible, and the "selected" list starts
 * with the visible ones. Add, remove, up and down actions work on the lists and are enabled by
 * TableSelectionTracker objects that watch each table. buildPanel lays out both scrolled tables,
 * the move buttons, an optional note and an optional set-as-default checkbox.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Lets the user move table columns between an "available" list and a "selected" list and reorder
 * the selected ones; onAccept writes the selected order back.
 */
public final class RepositoryLayoutPanel
  extends OkCancelDialogPanel
{
  private final VisibleColumnsTracker settingsModel;
  private final ColumnList leftList;
  private final ColumnList rightList;
  private final VersionedAction leftAction;
  private final VersionedAction rightAction;
  private final VersionedAction upAction;
  private final VersionedAction downAction;
  private final LabeledInput autoPropsOption;
  private final String note;

  public RepositoryLayoutPanel(VisibleColumnsTracker settingsModel, boolean showAutoProps, String note)
  {
    Preconditions.checkNotNull(settingsModel);

    this.settingsModel = settingsModel;
    this.note = note;

    this.title = DialogStrings.getColumnSelectionTitle();

    this.leftList = ColumnList.of(new ColumnDescriptor[] {new ColumnNameConverter(DialogStrings.getAvailableLabel(), settingsModel.table.getModel())});

    this.rightList = ColumnList.of(new ColumnDescriptor[] {new ColumnNameConverter(DialogStrings.getSelectedLabel(), settingsModel.table.getModel())});

    // Every column index that is not visible. For example, with 5 columns of which 0 and 2 are
    // visible, the left list gets 1, 3 and 4.
    this.leftList.setExcluded(createColumnList(settingsModel));
    this.rightList.setExcluded(new IndexList(settingsModel.getVisibleColumns()));

    // Only the selected list's model gets the BaseTable configuration.
    BaseTable.configure(this.rightList.model);

    // leftAction moves entries from the available list into the selected one, and rightAction
    // moves them back. Up and down act only on the selected list, whose order is what onAccept
    // saves.
    this.leftAction = new MoveToListAction(DialogStrings.getAddColumnLabel(), this.leftList.list, this.rightList.list);
    this.rightAction = new MoveToListAction(DialogStrings.getRemoveColumnLabel(), this.rightList.list, this.leftList.list);
    this.upAction = new MoveUpAction(this.rightList.list);
    this.downAction = new MoveDownAction(this.rightList.list);

    // Without showAutoProps there is no checkbox, and isAutoPropsEnabled then returns false.
    this.autoPropsOption = (showAutoProps ? new LabeledInput(DialogStrings.getSetAsDefaultLabel()) : null);

    // Called last, once all fields exist.
    initialize();
  }

  public final JComponent buildPanel()
  {
    SelectionTable leftTable = SelectionTable.create(this.leftList.model);
    // The available columns are sorted by name, ascending.
    leftTable.setRowSelected(0, false);

    ActionBinder.bind(leftTable, this.leftAction);

    TableSelectionTracker leftTracker = new TableSelectionTracker(leftTable);
    leftTracker.addAction(this.leftAction);
    // Each tracker is enabled only after its actions are added.
    leftTracker.setEnabled(true);

    BaseTable rightTable = this.rightList.getTable();

    ActionBinder.bind(rightTable, this.rightAction);

    TableSelectionTracker rightTracker = new TableSelectionTracker(rightTable);
    rightTracker.addAction(this.rightAction);
    rightTracker.addAction(this.upAction);
    rightTracker.addAction(this.downAction);
    rightTracker.setEnabled(true);

    // One assigner is shared by all four buttons and the optional checkbox, so their mnemonics are
    // assigned together.
    MnemonicAssigner mnemonics = MnemonicAssigner.createAutoAssigning();

    JButton leftButton = createButton(this.leftAction, mnemonics);
    JButton rightButton = createButton(this.rightAction, mnemonics);
    JButton upButton = createButton(this.upAction, mnemonics);
    JButton downButton = createButton(this.downAction, mnemonics);

    FormPanelBuilder builder = new FormPanelBuilder();

    // These calls set up the grid tracks that the addComponent indexes below refer to, so their
    // number and order must stay in step with those placements.
    builder.addRowRightStretched();
    builder.addRowLeftStretched2();
    builder.addRowCenterStretched();
    builder.addRowLeftStretched2();

    builder.addRowRightStretched();
    builder.addRowLeftStretched2();
    builder.addRowLeftStretched();

    builder.addRowRight();
    builder.addRowLeft();
    builder.addRowLeft2();

    builder.addRowLeft();
    builder.addRowRight();

    // The tables are placed at positions 0 and 4, the move buttons between them at offsets 1 and 3
    // of position 2, and the up/down pair at position 6. Each table and the button pair spans five
    // tracks.
    builder.addComponent(createScrollList(leftTable), 0, 0, 5, 1);

    builder.addComponent(leftButton, 1, 2);
    builder.addComponent(rightButton, 3, 2);

    builder.addComponent(createScrollList(rightTable), 0, 4, 5, 1);

    builder.addComponent(createButtonPair(upButton, downButton), 0, 6, 5, 1);

    // Two more tracks are added for the note, which is placed by the builder's current column
    // count and spans five tracks.
    if (this.note != null) {
      builder.addRowLeft2();
      builder.addRowLeft();
      builder.addComponent(new NoteTextArea(this.note), builder.getColumnCount(), 0, 1, 5);
    }

    // The checkbox is registered with the shared mnemonic assigner before being placed, and spans
    // seven tracks.
    if (this.autoPropsOption != null) {
      mnemonics.addEditor(this.autoPropsOption);
      builder.addRowLeft3();
      builder.addRowCenter();
      builder.addComponent(this.autoPropsOption.getComponent(), builder.getColumnCount(), 0, 1, 7);
    }

    return builder.panel;
  }

  public final void onAccept()
  {
    // The superclass runs first, then the selected list's order becomes the visible columns.
    super.onAccept();

    this.settingsModel.setVisibleColumns(this.rightList.list);
  }

  public final boolean isAutoPropsEnabled()
  {
    if ((this.autoPropsOption != null) && (this.autoPropsOption.isChecked())) {
      return true;
    }

    return false;
  }

  private static IndexList createColumnList(VisibleColumnsTracker tracker)
  {
    IndexList columns = new IndexList();

    for (int i = 0; i < tracker.table.getModel().getColumnCount(); i++) {
      columns.add(new Integer(i));
    }

    // Removes by equality, so each visible index drops out of the full range.
    columns.removeAll(tracker.getVisibleColumns());

    return columns;
  }

  private JButton createButton(AppAction action, MnemonicAssigner mnemonics)
  {
    JButton button = ActionFactory.createButton(action);
    mnemonics.addButton(button);

    return button;
  }

  /**
   * Stacks the two buttons with a spacing track between them.
   */
  private static JComponent createButtonPair(JButton button1, JButton button2)
  {
    FormPanelBuilder builder = new FormPanelBuilder();

    builder.addRowLeftStretched();
    builder.addComponent(button1, builder.addRowLeft(), 0);

    builder.addRowLeft2();
    builder.addComponent(button2, builder.addRowLeft(), 0);

    return builder.panel;
  }

  private static TableScrollPane createScrollList(BaseTable table)
  {
    TableScrollPane scrollPane = TableScrollPane.createBare(table);
    // Both lists get the same fixed 150 by 250 size.
    SwingUtils.setFixedSize(scrollPane, new Dimension(150, 250));

    return scrollPane;
  }
}
