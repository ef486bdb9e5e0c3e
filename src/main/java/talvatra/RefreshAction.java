/*
 * An action that asks its owning refresh controller to refresh when performed; the name goes to
 * the base action.
 */
package talvatra;

public final class RefreshAction extends AppAction
{
    private final RefreshController owner;

    public RefreshAction(final RefreshController owner, final String name)
    {
        super(name);
        this.owner = owner;
    }

    public final void perform()
    {
        this.owner.refresh();
    }
}
