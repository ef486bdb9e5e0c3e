package talvatra;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JRootPane;

/**
 * Root pane that is never laid out smaller than its preferred size; instead,
 * the owning window is enlarged, even if it then extends beyond the screen.
 */
public final class WindowRootPane extends JRootPane {
    private final Window owner;

    /**
     * Creates a new root pane for the given window.
     */
    public WindowRootPane(Window owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
    }

    public final void setBounds(int x, int y, int width, int height) {
        final Dimension minimumSize = getPreferredSize();
        // The window grows by the shortfall instead of the pane shrinking. Example: window 500
        // wide, pane offered 380, preferred 400; the window becomes 520 and the pane gets 400.
        if (width < minimumSize.width || height < minimumSize.height) {
            final Dimension oldSize = this.owner.getSize();
            if (width < minimumSize.width) {
                oldSize.width = oldSize.width - width + minimumSize.width;
                width = minimumSize.width;
            }
            if (height < minimumSize.height) {
                oldSize.height = oldSize.height - height + minimumSize.height;
                height = minimumSize.height;
            }
            this.owner.setSize(oldSize);
        }
        // From here on, width and height are at least the preferred size.
        super.setBounds(x, y, width, height);
    }
}
