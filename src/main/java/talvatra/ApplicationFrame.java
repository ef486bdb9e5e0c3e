package talvatra;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JMenuBar;

public abstract class ApplicationFrame extends BaseFrame {

    public abstract DocumentView getUiHandler();

    private final WindowMenu menuHandler;

    /**
     * Creates a new <code>ApplicationFrame</code> instance.
     *
     * @param context the frame context
     */
    public ApplicationFrame(FrameContext context) {
        super(context);

        // The window is not closed automatically. Closing is routed through the listener installed
        // by registerCloseListener.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        this.menuHandler = new WindowMenu(this, this);
    }

    /**
     * Rebuilds the window menu.
     */
    public final void cleanup() {
        this.menuHandler.rebuild();
    }

    /**
     * {@inheritDoc}
     */
    public final void installMenu(JMenuBar bar, MnemonicAssigner mnemonics) {
        MenuUtil.addMenu(bar, this.menuHandler, mnemonics);
    }

    /**
     * Registers a close listener on this frame.
     */
    public final void registerCloseListener() {
        // Each call adds another listener, so calling this twice runs the close handling twice.
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent e) {
                handleClosing(ApplicationFrame.this);
            }
        });
    }

    /**
     * Handles closing of the frame; the frame's host asks the frame and closes it when it may.
     */
    private void confirmExit() {
        frameManager.confirmClose(this);
    }

    /**
     * Static bridge used by the anonymous adapter to reach the private method.
     */
    public static final void handleClosing(ApplicationFrame frame) {
        frame.confirmExit();
    }
}
