/*
 * Navigation action whose perform steps the owning HistoryBrowser forward; its enabled state
 * follows the forward history list it is given.
 */
package talvatra;

public final class ForwardAction extends HistoryBrowser.NavigationAction {
    private final HistoryBrowser owner;

    public ForwardAction(HistoryBrowser owner, String name, NotifyingList history) {
        super(name, history);
        this.owner = owner;
    }

    public void perform() {
        owner.goForward();
    }
}
