/*
 * Alt+Up action that moves the selection back by one item. It uses the earlier item in the current
 * node if there is one, and otherwise the last item of the previous section node.
 */
package talvatra;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

public final class NavigationAction extends PairedSelectionAction {

	public NavigationAction(FilterableTableModel filterableTableModel, ProjectTableModel projectTableModel) {
		super(filterableTableModel, projectTableModel);
		setName(DiffStrings.getPreviousTitle());
		setDescription(DiffStrings.getPreviousDescription());
		setIcon(DiffIcons.getPreviousIcon());
		setKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK);
	}

	public final ContextPair createSelection(ListingNode node, ItemBinding item, List sectionNodes, List items) {
		if (item != null) {
			int index;

			// The item must be in the list; at index 0 the search falls through to the previous
			// section.
			Preconditions.check((index = items.indexOf(item)) >= 0);

			if (index > 0) {
				Focusable focusable = ((ItemBinding) items.get(index - 1)).entry;
				return new ContextPair(node.name, focusable);
			}
		}

		int index;
		Preconditions.check((index = sectionNodes.indexOf(node)) >= 0);
		if (index > 0) {
			ListingNode pre = (ListingNode) sectionNodes.get(index - 1);

			List items2 = sortedCopy(pre.getItems());
			// An empty previous section gives a null focusable in the returned pair.
			Focusable focusable = items2.size() > 0 ? ((ItemBinding)items2.get(items2.size() - 1)).entry : null;

			return new ContextPair(pre.name, focusable);
		}

		// Null when the node is the first section and has no earlier item.
		return null;
	}
}
