/*
 * An action labeled with the select text that applies only while the chooser has a selected file;
 * applying it sets the chooser's index to 2.
 */
package talvatra;

public final class FilterSelectAction extends EntryFilter {
    private final FileChooser controller;

    public FilterSelectAction(FileChooser controller) {
        this.controller = controller;
        setName(DialogStrings.getSelect());
    }

    public final boolean matches(SelectionTracker sel) {
        return this.controller.getSelectedFile() != null;
    }

    public final void applyToItem() {
        this.controller.setIndex(2);
    }
}
