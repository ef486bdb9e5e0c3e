package talvatra;

/**
 * Toggle action for the subdirectories option of the file table.
 */
public final class ChangeViewItem extends ContextAction2 {

    /**
     * Creates a new <code>ChangeViewItem</code> instance.
     */
    public ChangeViewItem() {
        setName(FileTableTexts.getSubdirectoriesLabel());
        setToolTip(FileTableTexts.getSubdirectoriesTooltip());
        setIcon(Icons3.getSmallViewRecursiveIcon());
        setAccelerator(82, 1 | Accelerators.modifierMask);
        setToggle(true);
        // Starts selected, so subdirectories are shown until the user toggles the option.
        setSelected(true);
    }

    public final boolean isApplicable(SelectionContext context) {
        // The option can always be toggled, whatever is selected.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public final void perform(SelectionContext context) {
        TreeTablePanel treePanel = context.controller.treePanel;
        // Copies the toggle state to the panel before refreshing, so the refresh sees the new
        // value.
        treePanel.showTableRoot = isSelected();
        treePanel.onTreeSelectionChanged(true);
    }

}
