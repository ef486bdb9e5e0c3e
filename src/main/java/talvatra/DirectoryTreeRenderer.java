package talvatra;

import javax.swing.Icon;

public final class DirectoryTreeRenderer extends FileTreeCellRenderer {
	public final Icon getIconFor(Object userObject, boolean expanded, boolean leaf) {
		DirectoryTreeNode node = (DirectoryTreeNode)userObject;
		// The root, which has no file, gets a dedicated icon; otherwise highlighted selects the icon pair
		// and leaf selects the icon.
		if (node.file == null) {
			return Icons.getNoTargetIcon();
		}

		IconPair icons = node.highlighted ? Icons.getHighlightedIcons() : Icons.getNormalIcons();
		return icons.getIcon(leaf);
	}

	public final String getTextFor(Object userObject) {
		DirectoryTreeNode node = (DirectoryTreeNode)userObject;
		return node.label;
	}
}
