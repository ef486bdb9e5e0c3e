package talvatra;

/**
 * Redoes the last undone edit of the manager's editor.
 */
public final class RedoAction extends AppAction
{
    private final UndoRedoManager manager;

    public RedoAction(final UndoRedoManager manager)
    {
        super("Redo");
        this.manager = manager;
    }

    public final void perform()
    {
        this.manager.redo();
    }
}
