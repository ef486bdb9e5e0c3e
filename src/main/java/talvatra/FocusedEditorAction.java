/*
 * Base class for actions that act on whichever text editor currently has focus in a focus group.
 * The constructor registers the action with the source's model, focus changes arrive through run2,
 * and the enabled state is then recomputed. Subclasses decide through isEnabledFor whether they
 * apply to the focused editor and do their work in performFor.
 */
package talvatra;

/**
 * An action depending on the currently selected TextEditor.
 */
public abstract class FocusedEditorAction extends AppAction implements FocusGroupListener {
    private final ViewProvider source;

    public abstract boolean isEnabledFor(TextEditor currentEditor);

    public abstract void performFor(TextEditor currentEditor);

    public FocusedEditorAction(ViewProvider source) {
        Preconditions.checkNotNull(source);
        this.source = source;
        // Registration happens in the constructor, so the action starts receiving focus callbacks
        // as soon as it is built.
        source.getModel().addListener(this);
    }

    // AppAction implementation

    public final void perform() {
        TextEditor currentEditor = source.getModel().getFocusedField();
        // Doing nothing without a focused editor keeps performFor from ever receiving null.
        if (currentEditor == null) {
            return;
        }
        performFor(currentEditor);
    }

    // Runner implementation

    public final void run2() {
        // Called on focus changes, so the enabled state follows the editor that currently has
        // focus.
        updateEnabled();
    }

    public final void updateEnabled() {
        TextEditor currentEditor = source.getModel().getFocusedField();
        if (currentEditor == null) {
            // With no focused editor the action is always disabled, whatever the subclass would
            // decide.
            setEnabled(false);
        }
        else {
            setEnabled(isEnabledFor(currentEditor));
        }
    }
}
