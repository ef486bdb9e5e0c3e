/*
 * Moves the focused editor view so a given position sits at a chosen vertical fraction, puts the
 * caret on that position, and then asks for keyboard focus.
 */
package talvatra;

/**
 * Scrolls an editor to a target position and gives the editor the focus.
 */
public final class ComponentScroller {
    public static void scrollAndFocusCentered(ViewProvider viewSource, PairProvider entry) {
        // An alignment of 0.5 places the target halfway down the visible area.
        scrollAndFocus(viewSource, entry, 0.5D);
    }

    public static void scrollAndFocus(ViewProvider viewSource, PairProvider entry, double verticalAlignment) {
        Preconditions.checkNotNull(viewSource);
        Preconditions.checkNotNull(entry);

        EditorViewport editor = viewSource.getModel().getFocusedItem();

        // Nothing happens when the view model has no focused item.
        if (editor == null) return;

        TextViewUtil.scrollToFraction(editor, entry, verticalAlignment);
        TextViewUtil.moveCaretTo(editor, entry);
        editor.editor.requestFocusInWindow();
    }
}
