package talvatra;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Edits a list shown in a table: an editor holds one value, Add inserts it, Delete removes the
 * selected rows and Commit replaces the selected row with it. Selecting one row loads it into the
 * editor. Subclasses convert the editor's value and say which buttons go where.
 */
public abstract class ListPanelBase {

  public static final Icon MOVE_UP_ICON = SwingUtils.loadIcon("/images/move-up.png");

  public final BaseTable table;
  public final ValueEditor editor;
  public final InputFailureHandler failureHandler;
  /**
   * Tracks the table's selection and keeps the actions' enabled state.
   */
  public final TableSelectionTracker comboBox;
  public final boolean moveEnabled;
  public final boolean addEnabled;
  public final boolean removeEnabled;
  public boolean enabled = true;

  public final VersionedAction addAction;
  public final RefreshableAction removeAction;
  public final VersionedAction moveAction;
  public final JButton addButton;
  public final JButton removeButton;
  public final JButton moveButton;

  /**
   * drawBox shows the table's grid lines; moveEnabled, addEnabled and removeEnabled decide whether
   * the Commit, Add and Delete buttons are offered.
   */
  public ListPanelBase(BaseTable table, TransactionVisitor editor, InputFailureHandler failureHandler, String addLabel,
                       boolean moveEnabled, boolean drawBox, boolean addEnabled, boolean removeEnabled) {
    this.table = table;
    this.editor = editor;
    this.failureHandler = failureHandler;
    this.moveEnabled = moveEnabled;
    this.addEnabled = addEnabled;
    this.removeEnabled = removeEnabled;
    table.setShowGrid(drawBox);
    comboBox = new TableSelectionTracker(table);

    addAction = new ContextualAction(this) {
      public final boolean perform(TableSelectionTracker selection) {
        return ListPanelBase.this.enabled;
      }

      public final void performOnContext() {
        runMoveAction();
      }
    };
    addAction.setName(addLabel);
    removeAction = new RefreshableAction(this);
    moveAction = new ContextualAction(this) {
      public final boolean perform(TableSelectionTracker selection) {
        return ListPanelBase.this.enabled && selection.getSelectionCount() == 1;
      }

      public final void performOnContext() {
        commitSelected();
      }
    };
    moveAction.setName(DialogStrings.getCommitLabel());
    comboBox.addAction(addAction);
    comboBox.addAction(removeAction);
    comboBox.addAction(moveAction);
    addButton = ActionFactory.createButton(addAction);
    removeButton = ActionFactory.createButton(removeAction);
    moveButton = ActionFactory.createButton(moveAction);

    comboBox.addListener(new ActionContextListener() {
      public final void accept(ActionContext source) {
        Object item = comboBox.getSelectedObject();
        if (item != null) {
          selectItem(item);
        } else {
          refreshSelection();
        }
      }
    });
  }

  /**
   * Run by the Add action.
   */
  public abstract void runMoveAction();

  /**
   * Converts the editor's value and inserts it; false when the value was refused.
   */
  public abstract boolean tryAdd();

  /**
   * Loads the one selected item into the editor.
   */
  public abstract void selectItem(Object item);

  /**
   * Called when not exactly one row is selected.
   */
  public abstract void refreshSelection();

  /**
   * The editor's value as a list item; hint is the item it would replace, null for a new one.
   */
  public abstract Object lookupItem(Object hint) throws InvalidInputException;

  public abstract void addButtons(List buttons);

  public abstract void addSecondaryButtons(List buttons);

  public final void doAdd() {
    tryAdd();
  }

  /**
   * Inserts the value at index and selects it.
   */
  public final void insertValue(Object value, int index) {
    editor.getEditor().add(index, value);
    TableRows.selectAndScroll(table, value);
  }

  public void decorate(MnemonicAssigner assigner) {
    assigner.addButton(addButton);
    assigner.addButton(removeButton);
    assigner.addButton(moveButton);
  }

  /**
   * True when Delete can run: enabled and something is selected.
   */
  public final boolean isReady() {
    return enabled && comboBox.hasSelection();
  }

  /**
   * Removes the selected items.
   */
  public final void reload() {
    editor.getEditor().removeAll(comboBox.getSelectedObjects());
    SwingUtils.requestFocusLater(table);
  }

  private void commitSelected() {
    final Object item = comboBox.getSelectedObject();
    final Object value;
    try {
      value = lookupItem(item);
    } catch (InvalidInputException e) {
      failureHandler.handle(e);
      return;
    }
    final ObservableList items = editor.getEditor();
    items.set(items.indexOf(item), value);
    TableRows.selectAndScroll(table, value);
  }
}
