/*
 * Base for Swing actions that store their name, description, icon, accelerator and check state
 * through ActionProperties on the action itself. The final actionPerformed ignores disabled
 * actions and records the event. It toggles the check state when the action is checkable, then
 * logs at a shared level. It asks a shared optional confirmer, and only then calls perform.
 * Exceptions from logging, confirmation or perform are logged rather than propagated. The
 * confirmer and log level are static, so setting them affects every action.
 */
package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class AppAction extends AbstractAction {

    public static final Log LOG_CATEGORY = LogFactory.getLog("q.action");

    /**
     * Shared by all actions; when null, every action runs without confirmation.
     */
    private static Confirmer confirmer;
    private static LogLevel logger = LogLevel.DEBUG;

    /**
     * Event of the most recent invocation, kept for perform to read; it is not cleared afterwards.
     */
    public transient ActionEvent currentEvent;

    public static final void setConfirmer(final Confirmer confirmer) {
        AppAction.confirmer = confirmer;
    }

    public static final void setLogger(final LogLevel logger) {
        AppAction.logger = logger;
    }

    public AppAction() {
        super();
    }

    public AppAction(final String name) {
        setName(name);
    }

    public final void actionPerformed(final ActionEvent e) {
        if (!isEnabled()) {
            return;
        }

        this.currentEvent = e;

        // The toggle happens before confirmation, so a declined confirmation still leaves the
        // check state flipped.
        if (isCheckable()) {
            setChecked(!isChecked());
        }

        try {
            // The description follows a slash only when it is non-null, e.g. "Perform
            // 'Commit/Commit changes'." for the name Commit and the description Commit changes.
            logger.log(LOG_CATEGORY, "Perform '" + getName() + (getDescription() != null ? "/" + getDescription() : "") + "'.");

            // A false answer from the confirmer cancels the action before perform.
            if (confirmer != null && !confirmer.confirm(this, e)) {
                return;
            }

            perform();

        }
        catch (Exception ex) {
            // hide all exceptions occurred by user actions
            Preconditions.logException(ex);
        }

    }

    public abstract void perform();

    /**
     * Called with the layout now shown; a layout's action checks itself when the layout is its own.
     */
    public void updateSelection(FileChanges layout) {
    }

    public final KeyStroke getKeyStroke() {
        return ActionProperties.getAccelerator(this);
    }

    public final void setKeyStroke(final int keyCode, final int modifiers) {
        ActionProperties.setAccelerator(this, keyCode, modifiers);
    }

    public final void setKeyStroke(final KeyStroke keyStroke) {
        ActionProperties.setAccelerator(this, keyStroke);
    }

    public final boolean isCheckable() {
        return ActionProperties.isCheckable(this);
    }

    public final void setCheckable(final boolean checkable) {
        ActionProperties.setCheckable(this, checkable);
    }

    /**
     * Both the check-state getter and setter throw IllegalStateException unless the action is
     * checkable; actionPerformed checks first before toggling.
     */
    public final boolean isChecked() {
        if (!isCheckable()) {
            throw new IllegalStateException("Action is not checkable");
        }

        return ActionProperties.isChecked(this);
    }

    public final void setChecked(final boolean checked) {
        if (!isCheckable()) {
            throw new IllegalStateException("Action is not checkable");
        }

        ActionProperties.setChecked(this, checked);
    }

    public final Icon getIcon() {
        return ActionProperties.getSmallIcon(this);
    }

    public final void setIcon(final Icon icon) {
        ActionProperties.setSmallIcon(this, icon);
    }

    public final String getName() {
        return ActionProperties.getName(this);
    }

    public final void setName(final String name) {
        ActionProperties.setName(this, name);
    }

    public final String getDescription() {
        return ActionProperties.getShortDescription(this);
    }

    public final void setDescription(final String description) {
        ActionProperties.setShortDescription(this, description);
    }

}
