package talvatra;

import javax.swing.SwingUtilities;

/**
 * Listener which, when notified, triggers a refresh of its owner on the event dispatch thread.
 */
public final class RefreshOnEventListener implements ActionContextListener {
    private final RefreshableView owner;

    public RefreshOnEventListener(RefreshableView owner) {
        this.owner = owner;
    }

    /**
     * May be called on any thread; the refresh always runs later on the event dispatch thread.
     * Each event queues its own refresh.
     */
    public final void accept(ActionContext event) {
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                owner.refresh();
            }
        });
    }

    public static final RefreshableView getOwner(RefreshOnEventListener onEventListener) {
        return onEventListener.owner;
    }
}
