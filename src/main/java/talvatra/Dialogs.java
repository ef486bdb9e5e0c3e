package talvatra;

import java.awt.Window;

/**
 * Collection of static methods to launch dialogs.
 *
 *
 */
public final class Dialogs
{
    private static final Log LOG = LogFactory.getLog("q.gui.dialogs");

    /**
     * Level for logging dialog opens. setHandler changes it for all callers.
     */
    private static LogLevel handler = LogLevel.DEBUG;


    public static final Window getActiveWindow()
    {
        return findOwner(null);
    }


    /**
     * Owner priority: a modal dialog (for the child if one is given, otherwise the active one),
     * then the child itself, then the active frame, then the default frame.
     */
    public static final Window findOwner(Window a_childWindow)
    {
        // check if there is already a modal dialog in place
        Window modal = (a_childWindow != null)
                ? StackedDialog.findModalFor(a_childWindow)
                : StackedDialog.getActiveModal();
        if (modal != null) {
            // inherit focus from the currently displayed modal dialog
            return modal;
        }

        if (a_childWindow != null) {
            return a_childWindow;
        }

        // no modal root, perhaps there is a frame where we can take care of it
        Window currentFrame = RootWindows.getActiveFrame();
        if (currentFrame != null) {
            return currentFrame;
        }

        // no frame found, so return the default
        return RootWindows.getDefaultFrame();
    }


    public static final boolean showAndCheck(AbstractDialogPanel a_panel, Window a_owner)
    {
        int result = open(a_panel, a_owner);
        // True only when the dialog ends with button index 2.
        return (result == 2);
    }


    public static final void showMessage(String a_message, String a_title, Window a_owner)
    {
        ButtonAction button = ButtonAction.createSmall(a_title, a_message);
        open(button, a_owner);
    }


    public static final int showQuestion(String a_message, String a_yesLabel, Window a_owner)
    {
        ButtonAction button = ButtonAction.createLarge(a_yesLabel, a_message);
        return open(button, a_owner);
    }


    public static final int showChoice(String a_message, String a_title, Window a_owner)
    {
        ButtonAction button = ButtonAction.createNormal(a_title, a_message);
        return open(button, a_owner);
    }


    /**
     * Returns the index of the pressed button.
     */
    public static final int open(final AbstractDialogPanel a_panel, Window a_owner)
    {
        final Window owner = findOwner(a_owner);
        handler.log(LOG, "Open '" + a_panel.title + "'.");

        // Shows the dialog on the event dispatch thread and blocks until it closes, so the index
        // below is read after the user has chosen.
        EdtUtils.runAndWait(new Runnable()
        {
            private final AbstractDialogPanel dialog = a_panel;
            private final Window root = owner;
            {
                // Checked when the runnable is created, on the calling thread.
                Preconditions.checkNotNull(dialog);
            }

            public final void run()
            {
                ModalDialog.show(this.dialog, this.root);
            }
        });

        return a_panel.index;
    }


    public static final void setHandler(LogLevel a_handler)
    {
        handler = a_handler;
    }

}
