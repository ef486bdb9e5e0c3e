/*
 * Dialog that asks for a new directory name and turns it into a move of the entry to a sibling
 * path with that name. setParentNode must be called before resolveFile, which reads the stored
 * entry.
 */
package talvatra;

public final class NewDirectoryDialog extends FileNameDialog {
	private EntryHolder parentNode;

	public NewDirectoryDialog() {
		super(MoveCopyRenameStrings.getRenameDirectoryTitle(), MoveCopyRenameStrings.getDirectoryNameLabel());
	}

	/**
	 * Shows an error and returns null when the name is unchanged.
	 */
	public SvnCommand resolveFile(String newName) {
		RefreshState node = parentNode.path;
		if (Comparators.equalsNullSafe(node.getName(), newName)) {
			showError("Please enter a different directory name.");
			return null;
		}

		RefreshState destinationNode = RefreshState.child(node.getParent(), newName);

		return new MoveOperation(parentNode, destinationNode, false);
	}

	public void setParentNode(EntryHolder parentNode) {
		this.parentNode = parentNode;
		setName(parentNode.getName());
	}
}
