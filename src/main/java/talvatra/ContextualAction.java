package talvatra;

/**
 * This represents interactive actions executed by the user for a specific selection context.
 */
public abstract class ContextualAction extends VersionedAction {

    public final ListPanelBase context;

    /**
     * Creates a new <code>ContextualAction</code>.
     *
     * @param context the context for this action
     */
    public ContextualAction(ListPanelBase context) {
        // The context is stored without a null check and stays fixed for the life of the action.
        this.context = context;
    }
}
