/*
 * Checkable action for the file table's subdirectories option that starts checked and applies in
 * every selection context; performing it copies the checked state into the tree panel's
 * showTableRoot flag, re-runs the panel's tree selection handling and reloads the controller's
 * selection.
 */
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
        setDescription(FileTableTexts.getSubdirectoriesTooltip());
        setIcon(WindowIcons.getSmallViewRecursiveIcon());
        setKeyStroke(82, 1 | Accelerators.modifierMask);
        setCheckable(true);
        setChecked(true);
    }

    public final boolean isApplicable(SelectionContext context) {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public final void perform(SelectionContext context) {
        TreeTablePanel treePanel = context.controller.treePanel;
        treePanel.showTableRoot = isChecked();
        treePanel.onTreeSelectionChanged(true);
        context.controller.loadSelection();
    }

}
