/*
 * Action whose perform() forwards to its ActionHost's onSecondAction callback.
 */
package talvatra;

public final class SecondHostAction extends AppAction {

	private final ActionHost owner;

	public SecondHostAction(ActionHost owner, String name) {
		super(name);

		this.owner = owner;
	}

	public final void perform() {
		owner.onSecondAction();
	}
}
