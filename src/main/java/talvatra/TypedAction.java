/*
 * Adapts a generic action to one working on the MainFrame held by a DelegatingItem, casting the
 * context or current item and passing its delegate on.
 */
package talvatra;

public abstract class TypedAction extends BaseAction {
	public abstract boolean acceptItem(MainFrame source);

	public abstract void processItem(MainFrame source);

	public final boolean accept(ActionContext event)
	{
		return acceptItem(((DelegatingItem) event).delegate);
	}

	public final void process()
	{
		processItem(((DelegatingItem) currentItem).delegate);
	}
}
