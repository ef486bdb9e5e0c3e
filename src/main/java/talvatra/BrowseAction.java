package talvatra;

/**
 * Explicitly loads the children of the selected directory.
 */
public final class BrowseAction extends EntryFilter {
    public BrowseAction() {
        setName(DialogStrings.getDirectoryChooserRefresh());
    }

    /**
     * Enabled only while exactly one entry is selected.
     */
    public boolean matches(SelectionTracker selection) {
        return selection.getSingleSelection() != null;
    }

    public void applyToItem() {
        SelectionTracker selection = getEntry();
        // Assumes the selection model is a FileTreeModel and the entry is a DirectoryTreeNode.
        FileTreeModel model = (FileTreeModel) selection.getSelectionModel();
        model.loadChildren((DirectoryTreeNode) selection.getSingleSelection());
    }
}
