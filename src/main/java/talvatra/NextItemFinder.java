package talvatra;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

public final class NextItemFinder extends PairedSelectionAction {

	public NextItemFinder(FilterableTableModel filterableTableModel, ProjectTableModel projectTableModel) {
		super(filterableTableModel, projectTableModel);
		setName("Next Change");
		setDescription("Go to the next change");
		setIcon(DiffIcons.getNextIcon());
		setKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK);
	}

	/**
	 * Moves to the next item in the section, or else to the first item of the next section.
	 * Focusable is null if that section is empty; the result is null at the very last section.
	 */
	public final ContextPair createSelection(ListingNode node, ItemBinding item, List sectionNodes, List items) {
		if (item != null) {
			int index;

			// Both item and node must be contained in the given lists.
			Preconditions.check((index = items.indexOf(item)) >= 0);

			if (index < items.size() - 1) {
				Focusable focusable = ((ItemBinding) items.get(index + 1)).entry;
				return new ContextPair(node.name, focusable);
			}
		}

		int index;
		Preconditions.check((index = sectionNodes.indexOf(node)) >= 0);
		if (index < sectionNodes.size() - 1) {
			ListingNode next = (ListingNode) sectionNodes.get(index + 1);

			// The next section's items are sorted first, so "first" refers to the same ordering
			// as items.
			List items2 = sortedCopy(next.getItems());
			Focusable focusable = items2.size() > 0 ? ((ItemBinding)items2.get(0)).entry : null;

			return new ContextPair(next.name, focusable);
		}

		return null;
	}
}
