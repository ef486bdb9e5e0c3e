package talvatra;

/**
 * Minimal implementation of the {@link PanelPage} interface for panels with a fixed title.
 * Provides default implementations of the lifecycle methods.
 */
public abstract class NamedAction implements PanelPage {

    public final String getTitle() {
        return name;
    }

    /**
     * Title fixed at construction. The constructor rejects null.
     */
    public final String name;

    /**
     * Constructs a new <code>NamedAction</code> with the specified panel title.
     * The title must not be <code>null</code>.
     */
    public NamedAction(String name) {
        super();
        Preconditions.checkNotNull(name);

        this.name = name;
    }

    /**
     * Validates the panel input. The default implementation does nothing.
     *
     * @throws InvalidInputException when a panel input validation fails
     */
    public void validate() throws InvalidInputException {
    }

    /**
     * {@inheritDoc} Implemented to call <code>ctx.pageEntered()</code>.
     */
    public void onEnter(PageContext ctx) {
        // Overrides that do not call super must notify ctx themselves, or the page-enter
        // notification is lost.
        ctx.pageEntered();
    }

    /**
     * {@inheritDoc} Implemented to call <code>ctx.pageLeft()</code>.
     */
    public void onLeave(PageContext ctx) {
        // Same rule as onEnter: overrides must still call ctx.pageLeft().
        ctx.pageLeft();
    }
}
