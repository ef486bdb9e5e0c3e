package talvatra;

public final class FilterSelectAction extends EntryFilter {
    private final FilterController controller;

    public FilterSelectAction(FilterController controller) {
        this.controller = controller;
        setText(DialogStrings.getSelect());
    }

    /**
     * Applies only while the controller has a current selection.
     */
    public final boolean matches(SelectionTracker sel) {
        return this.controller.currentSelection() != null;
    }

    public final void perform() {
        FilterController.setMode(this.controller, 2);
    }
}
