/*
 * Pairs a filter text field with a table of items from an ItemProvider, and publishes the table's
 * selected rows into a shared ItemSelectionModel. Text changes reach onSelectionChanged, which
 * calls refresh. refresh reloads the matching items, clears the selection, and then reselects the
 * previous single item or the first row. While refresh runs, the updating flag stops
 * notifySelection from pushing the passing selections the reload causes, and refresh publishes
 * once in its finally block. Navigation keys typed in the text field are forwarded to the table,
 * so rows can be moved through without leaving the field.
 */
package talvatra;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class FilteredItemTable implements ColorChooser {
	public final ItemSelectionModel selection = new ItemSelectionModel();

	private final ItemProvider provider;
	public final TextFieldEditor textField;
	private final FilterableTableModel listModel;
	public final SelectionTable list;
	private boolean updating;

	public FilteredItemTable(ItemProvider provider, String labelText, ColumnDescriptor[] columns, boolean singleRowSelection) {
		Preconditions.checkNotNull(provider);
		Preconditions.checkNotNull(labelText);
		Preconditions.checkNotNull(columns);

		this.provider = provider;

		textField = new TextFieldEditor(labelText);
		textField.addDocumentChangeListener();
		textField.addListener(this);
// support the arrow keys within the entry field
		textField.getTextComponent().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int modifiers = e.getModifiers();
				int keyCode = e.getKeyCode();

				// && binds tighter than ||, so Home and End are forwarded only with exactly the
				// accelerator modifier. Plain Home and End stay in the text field. Up, Down, Page
				// Up and Page Down are forwarded with any modifiers.
				if (keyCode == KeyEvent.VK_UP
						|| keyCode == KeyEvent.VK_DOWN
						|| keyCode == KeyEvent.VK_PAGE_UP
						|| keyCode == KeyEvent.VK_PAGE_DOWN
						|| keyCode == KeyEvent.VK_HOME && modifiers == Accelerators.modifierMask
						|| keyCode == KeyEvent.VK_END && modifiers == Accelerators.modifierMask) {
					// listModel is assigned further down the constructor, so this handler relies
					// on key events arriving after construction.
					KeyAwareTable listFromModel = (KeyAwareTable) listModel.table;

					listFromModel.processKeyEvent(e);
				}
			}
		});

		listModel = ProjectTableModel.create(columns);
		list = new KeyAwareTable(listModel);
		list.getSelectionModel().setSelectionMode(singleRowSelection
				? ListSelectionModel.SINGLE_SELECTION
				: ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				notifySelection();
			}
		});
	}

	public void onSelectionChanged(ViewSource sender) {
		if (sender == textField) {
			// Records whether the field holds non-empty text before refresh reloads the table.
			selection.setSelected(textField.getNonEmptyText() != null);
			refresh();
		}
	}

	public Object getSelectedValue() {
		return selection.getSingleItem();
	}

	public List getItems() {
		return selection.getItems();
	}

	public void addChangeListener(ResultListener listener) {
		selection.addListener(listener);
	}

	public void setEnabled(boolean enabled) {
		textField.setEditable(enabled);
		listModel.table.setEnabled(enabled);
	}

	public void clearText() {
		textField.setText((String) null);
		refresh();
	}

	/**
	 * The previously selected single item is captured before the reload, so it can be reselected
	 * if it still matches the filter.
	 */
	public void refresh() {
		Object oldSelectedValue = getSelectedValue();

		updating = true;

		try {
			List matchingProfiles = provider.getItems(textField.getText());

			listModel.setItems(matchingProfiles);
			
// clear the current selection
			BaseTable table = listModel.table;

			// Clearing fires selection events, but updating is true, so notifySelection ignores
			// them.
			table.getSelectionModel().clearSelection();

// if no item matches the entered filter, disable the table
			if (matchingProfiles.isEmpty()) {
				// Returning here still runs the finally block, which publishes the now empty
				// selection.
				table.setEnabled(false);
				return;
			}

			table.setEnabled(true);

// reselect the old selection (if possible)
			if (oldSelectedValue != null && matchingProfiles.contains(oldSelectedValue)) {
				TableRows.selectAndScroll(table, oldSelectedValue);
			} else {
// or select the first row (if possible)
				table.getSelectionModel().setSelectionInterval(0, 0);

// scroll so that the first row is visible
				Rectangle firstTableRectangle = table.getCellRect(0, 0, true);
				// Example: a first row spanning y 0 to 20 becomes y -30 to 50, so the scroll also
				// reveals space around the row.
				firstTableRectangle.grow(0, 30);
				table.scrollRectToVisible(firstTableRectangle);
			}
		}
		finally {
			// updating must be reset before notifySelection; otherwise that call would be ignored
			// and the final selection never published.
			updating = false;

			notifySelection();
		}
	}

	private void notifySelection() {
		// Selection events fired during refresh are dropped here, and refresh publishes the result
		// once afterward.
		if (updating) return;
		selection.setItems(TableRows.getSelectedRowList(list));
	}
}
