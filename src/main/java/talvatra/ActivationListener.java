/*
 * Listens for property changes whose old and new values are windows, and reacts when this
 * listener's document view becomes active again after losing activation. Each value is mapped to
 * its top-level DocumentView. A deactivation stamps a static time that all instances share. Each
 * instance compares its own activation time with that stamp, so one deactivation triggers at most
 * one refresh per view. After that, the subclass's refresh type, and when the registry has no
 * watcher also isEnabledNow and a five-second delay, decide whether onActivated runs.
 */
package talvatra;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

public abstract class ActivationListener implements PropertyChangeListener {
    public static final Log LOG_CATEGORY = LogFactory.getLog("sc.frame.activation");

    /**
     * Static and shared by every listener, and 0 until any listener sees its view deactivated; a
     * deactivation seen by one instance therefore rearms all of them.
     */
    private static long lastDeactivationTime;

    private final DocumentView window;
    private final FileWatcherRegistry focusPolicy;

    /**
     * Time of this view's last activation that got past the NEVER check; while it is not older
     * than the shared deactivation time, further activations are ignored.
     */
    private long lastActivationTime;

    public ActivationListener(final DocumentView window, final FileWatcherRegistry focusPolicy) {
        Preconditions.checkNotNull(window);
        Preconditions.checkNotNull(focusPolicy);

        this.focusPolicy = focusPolicy;
        this.window = window;
    }


    public final void propertyChange(final PropertyChangeEvent evt) {
        // An activation counts only when the new value resolves to this view and the old one does
        // not, so moving focus between windows owned by the same view is ignored.
        if (findWindowFor(evt.getNewValue()) == this.window.getDocument()) {
            if (findWindowFor(evt.getOldValue()) != this.window.getDocument()) {
                // Only the view itself becoming the new value triggers the refresh path, not one
                // of its child windows.
                if (evt.getNewValue() == this.window.getDocument()) {
                    LOG_CATEGORY.trace("Activated " + this.window.getDocument());

                    // Example: activated at 1000 and deactivated at 3000 gives 1000 < 3000, so the
                    // refresh goes on; a later activation with no deactivation in between finds
                    // the updated time at or above 3000 and returns.
                    if (this.lastActivationTime >= lastDeactivationTime) {
                        LOG_CATEGORY.trace("No deactivation to external detected for " + this.window.getDocument());

                        return;
                    }

                    Activation refreshType = getRefreshType();

                    if (refreshType == Activation.NEVER) {
                        LOG_CATEGORY.trace("No refresh type set");

                        return;
                    }

                    // Stamped before the time checks below, so an activation rejected as too early
                    // still consumes this deactivation.
                    this.lastActivationTime = (new Date()).getTime();

                    // With a watcher available, the enabled and delay checks are skipped and
                    // onActivated runs directly.
                    if (!this.focusPolicy.isWatcherAvailable()) {
                        if (!isEnabledNow() || lastDeactivationTime == 0 || isActivationTooRecent(this.lastActivationTime)) {
                            LOG_CATEGORY.trace("Activation time too short for " + this.window.getDocument());

                            return;
                        }
                    }

                    onActivated();
                }
            }
        }
        else if (findWindowFor(evt.getOldValue()) == this.window.getDocument()) {
            LOG_CATEGORY.trace("Deactivated " + this.window.getDocument() + " via " + evt.getOldValue());

            lastDeactivationTime = (new Date()).getTime();
        }
    }

    public abstract boolean isEnabledNow();

    public abstract void onActivated();

    public abstract Activation getRefreshType();

    /**
     * Climbs getParent from a Window until it reaches one with no parent, then returns that top
     * window if it is a DocumentView; a non-Window value is tested as is, and null or any other
     * type yields null.
     */
    private DocumentView findWindowFor(final Object window) {
        if (window == null) {
            return null;
        }

        Object current = window;

        while (current instanceof java.awt.Window && ((java.awt.Window) current).getParent() != null) {
            current = ((java.awt.Window) current).getParent();
        }

        if (current instanceof DocumentView) {
            return (DocumentView) current;
        }

        // The frames are their own windows, so a frame is its own handle.
        if (current instanceof ApplicationFrame) {
            ApplicationFrame wrapper = (ApplicationFrame) current;

            if (wrapper instanceof DocumentView) {
                return (DocumentView) wrapper;
            }
        }

        return null;
    }

    /**
     * IMMEDIATELY is never too early; any other type must be AFTER_SECONDS. Example: deactivated
     * at 10000 and activated at 13000 gives 3000 < 5000, so the activation is too recent.
     */
    private boolean isActivationTooRecent(final long time) {
        if (getRefreshType() == Activation.IMMEDIATELY) {
            return false;
        }

        final int TIME_AFTER_DEACTIVATION = 5000;

        Preconditions.check(getRefreshType() == Activation.AFTER_SECONDS);

        return time - lastDeactivationTime < TIME_AFTER_DEACTIVATION;
    }
}
