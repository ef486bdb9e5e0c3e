/*
 * Action whose perform() forwards to its ActionHost's onFirstAction callback.
 */
package talvatra;

public final class FirstHostAction extends AppAction {

	private final ActionHost owner;

	public FirstHostAction(ActionHost owner, String name) {
		super(name);

		this.owner = owner;
	}

	public final void perform() {
		owner.onFirstAction();
	}
}
