/*
 * Navigation action whose perform steps the owning HistoryBrowser back; its enabled state follows
 * the back history list it is given.
 */
package talvatra;

public final class BackAction extends HistoryBrowser.NavigationAction {
    private final HistoryBrowser owner;

    public BackAction(HistoryBrowser owner, String name, NotifyingList history) {
        super(name, history);
        this.owner = owner;
    }

    public void perform() {
        owner.goBack();
    }
}
