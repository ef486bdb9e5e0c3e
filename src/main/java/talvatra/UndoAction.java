package talvatra;

/**
 * Undoes the last edit of the manager's editor.
 */
public final class UndoAction extends AppAction
{
    private final UndoRedoManager manager;

    public UndoAction(final UndoRedoManager manager)
    {
        super("Undo");
        this.manager = manager;
    }

    public final void perform()
    {
        this.manager.undo();
    }
}
