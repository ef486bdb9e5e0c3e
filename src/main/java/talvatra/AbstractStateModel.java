/*
 * Dialog base that holds a TreeResolver built by attachState, which must run before reapply or
 * release because neither checks for null. translate returns null until then. Subclasses get the
 * resolved value in onStateChanged on attach and in applyState on reapply.
 */
package talvatra;

public abstract class AbstractStateModel extends Dialog {
	public abstract void applyState(PreferenceValue documentmodel) throws InvalidInputException;
	public abstract void onStateChanged(PreferenceValue documentmodel);
	
	private TreeResolver state;
	
	public AbstractStateModel(InputFailureHandler inputfailurehandler) {
		super(inputfailurehandler);
	}
	
	public final void attachState(PreferenceValue documentmodel, ConnectorRegistry connectorregistry) {
		Preconditions.checkNotNull(documentmodel);
		Preconditions.checkNotNull(connectorregistry);
		state = new TreeResolver(documentmodel, connectorregistry);
		onStateChanged(state.resolve());
	}
	
	public final PreferenceValue translate(PreferenceValue doc) {
		
		if (state == null)
			return null;
		
		else
			return state.lookup(doc);
	}
	
	public final void reapply() throws InvalidInputException {
		applyState(state.resolve());
	}
	
	public final void release() {
		// Resolver state is written back before the base dialog does its own release.
		state.writeBack();
		super.release();
	}
}
