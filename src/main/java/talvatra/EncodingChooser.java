package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;

public final class EncodingChooser extends OkCancelDialogPanel {
	private final EncodingListView view = new EncodingListView();

	public EncodingChooser()
	{
		// Starts with the title for an empty path, before reset.
		this.title = Encoding.of("");
		reset();
	}

	public JComponent buildPanel()
	{
		return this.view.getComponent();
	}

	public Collection getSelection()
	{
		return this.view.getSelectedItems();
	}

	/**
	 * The title follows the entry's local path. Items are shown sorted by StatusComparator, and
	 * the caller's collection is left unsorted.
	 */
	public void setItems(StatusEntry item, Collection items)
	{
		this.title = Encoding.of(item.getLocalPath());
		ArrayList list;
		Collections.sort(list = new ArrayList(items), new StatusComparator(true));
		this.view.setItems(list);
	}
}
