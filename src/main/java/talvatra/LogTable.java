/*
 * Undo action for a ComparePanels container, bound to key code 90 with the accelerator modifier
 * mask; getAction supplies the manager's undo action.
 */
package talvatra;

public final class LogTable extends DualPaneActionUpdater {
    public LogTable(ComparePanels tContainer) {
        super(tContainer);

        setName(DiffStrings.getUndoName());
        setKeyStroke(90, Accelerators.modifierMask);
    }

    public AppAction getAction(UndoRedoManager manager) {
        return manager.undoButton;
    }
}
