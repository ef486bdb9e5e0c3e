package talvatra;

/**
 * Simple action implementation which clears the given editor when performed.
 */
public final class DelegatingAction extends AppAction {

    private ValueEditor target;

    /**
     * The target is cleared each time the action is performed.
     */
    public DelegatingAction(ValueEditor target) {
        this.target = target;
    }

    public final void perform() {
        target.clear();
    }
}
