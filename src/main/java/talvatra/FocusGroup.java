/*
 * Registers itself as focus and property listener on every editor of a non-empty group and
 * remembers which one last gained focus. Focus gains, disabling of the focused editor and
 * selectDefault all go through setFocused, which notifies every listener. Listeners then query
 * getFocusedItem or getFocusedField. Focus loss is not handled, so the last focused editor stays
 * recorded after focus leaves the group.
 */
package talvatra;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks which editor of a fixed group has the focus and notifies listeners when this changes.
 */
public final class FocusGroup
    extends FocusAdapter
    implements PropertyChangeListener
{
    // Attributes ----------------------------------------------------------------------------------

    private final List focusables = new ArrayList();
    private final List listeners = new ArrayList();
    /**
     * The last editor seen with focus, or null. It may still refer to an editor that has since
     * been disabled, which the getters hide.
     */
    private EditorViewport focused;

    // Constructors --------------------------------------------------------------------------------

    public FocusGroup(EditorViewport[] pairs)
    {
        Preconditions.checkNotNull(pairs);
        Preconditions.check(pairs.length > 0);

        for (int i = 0; i < pairs.length; i++) {
            EditorViewport pair = pairs[i];
            TextEditor field = pair.editor;

            field.addFocusListener(this);
            field.addPropertyChangeListener(this);

            focusables.add(pair);
        }
    }

    // FocusAdapter overrides ----------------------------------------------------------------------

    public final void focusGained(FocusEvent e)
    {
        // The event's source is not used. The group is scanned in construction order for the
        // editor that has focus, and null is recorded if none has it.
        for (Iterator iterator = focusables.iterator(); iterator.hasNext();) {
            EditorViewport pair = (EditorViewport) iterator.next();

            if (pair.editor.hasFocus()) {
                setFocused(pair);
                return;
            }
        }

        setFocused((EditorViewport) null);
    }

    public final void propertyChange(PropertyChangeEvent evt)
    {
        // Any property change of any member triggers this check, but focus is cleared only when
        // the recorded editor is now disabled.
        if (focused != null && !focused.editor.isEnabled()) {
            setFocused((EditorViewport) null);
        }
    }

    // Public --------------------------------------------------------------------------------------

    /**
     * Get the item containing the focused field.
     *
     * @return the item with the focused field, null if none has the focus
     */
    public final EditorViewport getFocusedItem()
    {
        if (focused != null && focused.editor.isEnabled()) {
            return focused;
        }
        else {
            return null;
        }
    }

    /**
     * Get the focused text field.
     *
     * @return the editor with the focus, null if none
     */
    public final TextEditor getFocusedField()
    {
        if (getFocusedItem() != null) {
            return getFocusedItem().editor;
        }
        else {
            return null;
        }
    }

    /**
     * Listeners are called in the order they were added.
     */
    public final void addListener(FocusGroupListener fgl)
    {
        listeners.add(fgl);
    }

    public final Iterator getItems()
    {
        return Collections.unmodifiableList(focusables).iterator();
    }

    public final void selectDefault()
    {
        // The first choice is the first editor whose document is enabled. Failing that, the first
        // enabled editor is taken, and failing both, no editor is recorded.
        for (Iterator iterator = focusables.iterator(); iterator.hasNext();) {
            EditorViewport pair = (EditorViewport) iterator.next();

            if (pair.editor.getEditorDocument().isEnabled()) {
                setFocused(pair);
                return;
            }
        }

        for (Iterator iterator1 = focusables.iterator(); iterator1.hasNext();) {
            EditorViewport pair1 = (EditorViewport) iterator1.next();

            if (pair1.editor.isEnabled()) {
                setFocused(pair1);
                return;
            }
        }

        setFocused((EditorViewport) null);
    }

    // Private -------------------------------------------------------------------------------------

    private void notifyListeners()
    {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            FocusGroupListener fgl = (FocusGroupListener) iterator.next();

            fgl.run2();
        }
    }

    private void setFocused(EditorViewport pair)
    {
        // Listeners are notified on every call, even when the same editor is recorded again.
        focused = pair;

        notifyListeners();
    }
}
