/*
 * Base for one page of a dialog: a subclass supplies build and createComponent, and initialize
 * runs build and then binds Escape, at most once. Pressing Escape calls cancel, which goes to
 * setIndex(0); setIndex stores the index and then resets the nearest Resettable ancestor of the
 * component. The public fields index, title, enabled and location are read and written directly by
 * callers, and enabled starts true.
 */
package talvatra;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public abstract class AbstractDialogPanel {

    private boolean initialized;

    public int index;

    public String title;

    public boolean enabled;

    public Point location;

    public AbstractDialogPanel() {
        this.enabled = true;
    }

    public abstract void build();

    public abstract JComponent createComponent();

    /**
     * The flag is set only after build and registerEscapeKey return, so if either throws, a later
     * call runs both again.
     */
    public final void initialize() {
        if (initialized) return;
        build();
        registerEscapeKey();
        initialized = true;
    }

    public void registerEscapeKey() {
        final ActionListener listener = new ActionListener() {
            public void actionPerformed(final ActionEvent arg0) {
                cancel();
            }
        };
        // The zero modifier mask means Escape alone triggers cancel, and WHEN_IN_FOCUSED_WINDOW
        // fires it while focus is anywhere in the window.
        final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		createComponent().
              registerKeyboardAction(listener, stroke,
                        JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void onClose() {
    }

    /**
     * Unlike setIndex, this only clears the field and does not look up or reset any ancestor pane.
     */
    public void reset() {
        index = 0;
    }

    public void cancel() {
        setIndex(0);
    }

    public void setIndex(int index) {
        this.index = index;
        final Resettable dp = findDialogPane();
        dp.reset();
    }

    private Resettable findDialogPane() {
        // The search starts at the component's direct parent and climbs to the top, so it throws
        // IllegalStateException when the component is not yet inside a Resettable container.
        for (Container parent = createComponent().getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof Resettable) {
                return (Resettable) parent;
            }
        }
        throw new IllegalStateException(this +
                                        " not within a QDialogPaneAdapter");
    }

    public static final int getSpacing() {
        return 8;
    }
}
