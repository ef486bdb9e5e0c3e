/*
 * Chooses tree icons by node type. Revision nodes get a root or error-root icon depending on
 * hasCustomLabel. Other transaction nodes and resolved locations of height 2 get a normal icon,
 * revision descriptions get the transaction icon, and other locations get a location icon. The
 * text is the node's name.
 */
package talvatra;

import javax.swing.Icon;

public final class TreeNodeRenderer extends FileTreeCellRenderer {

	public final Icon getIconFor(Object value, boolean selected, boolean focused) {
		if (!(value instanceof NodeBase)) {
			return null;
		}
		NodeBase node;
		if ((node = (NodeBase) value) instanceof TransactionNode) {
			if (node instanceof RevisionNode) {
				if (((RevisionNode) node).hasCustomLabel()) {
					return WindowIcons.getRepositoryRootErrorIcon();
				}
				else {
					return WindowIcons.getRepositoryRootIcon();
				}
			}
			else {
				return IconState.NORMAL.getIcon(selected, false);
			}
		}
		else if (node instanceof RevisionDescription) {
			return WindowIcons.getTransactionIcon();
		}
		else if (node instanceof ResolvedLocation) {
			Descriptor location;
			if ((location = ((ResolvedLocation) node).location).getHeight() == 2) {
				return IconState.NORMAL.getIcon(false, false);
			}
			else {
				return StatusIcons.getLocationIcon();
			}
		}
		else {
			return null;
		}
	}

	public final String getTextFor(Object value) {
		// Casts without a check, so a value that is not a NodeBase throws a ClassCastException.
		return ((NodeBase) value).getName();
	}
}
