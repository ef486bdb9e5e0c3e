/*
 * Turns a new name for a working copy node into a MoveCommand that keeps the node's parent
 * directory, showing an error and returning null when the name is unchanged. setFileNode must run
 * before resolveFile, which dereferences the stored node.
 */
package talvatra;

public final class NewFileDialog extends FileNameDialog {
    private WorkingCopyNode fileNode;

    public NewFileDialog() {
        super(MoveCopyRenameStrings.getRenameFileTitle(), MoveCopyRenameStrings
                .getFileNameLabel());
    }

    public final SvnCommand resolveFile(String fileName) {
        WorkingCopyNode fileNode = this.fileNode;

        RelativeName target = fileNode.target;

        if (Comparators.equalsNullSafe(target.getName(), fileName)) {
            showError("Please enter a different file name.");
            return null;
        }
        return new MoveCommand(fileNode, RelativeName.create(target
                .getParent(), fileName), false);
    }

    public final void setFileNode(WorkingCopyNode fileNode) {
        this.fileNode = fileNode;
        setName(fileNode.getName());
    }
}
