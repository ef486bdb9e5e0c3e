/*
 * Action whose perform() forwards to its ActionHost's onThirdAction callback.
 */
package talvatra;

public final class ThirdHostAction extends AppAction {

	private final ActionHost owner;

	public ThirdHostAction(ActionHost owner, String name) {
		super(name);

		this.owner = owner;
	}

	public final void perform() {
		owner.onThirdAction();
	}
}
