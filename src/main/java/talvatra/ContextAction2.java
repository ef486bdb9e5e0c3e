package talvatra;

/**
 * An action that can be enabled or disabled depending on a custom SelectionContext.
 */
public abstract class ContextAction2 extends ContextActionBase {
    // ContextActionBase implementation

    public abstract boolean isApplicable(SelectionContext context);

    public final boolean accepts(ActionContext context) {
        // The context is cast without a check, so any event that is not a SelectionContext throws
        // ClassCastException.
        return isApplicable((SelectionContext) context);
    }

    public final void actionPerformed() {
        perform((SelectionContext) this.context);
    }

    public abstract void perform(SelectionContext context);
}
