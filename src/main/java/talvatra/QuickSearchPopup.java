/*
 * Tooltip-styled panel in the popup layer that shows the search prefix and highlights the matching
 * item. Key events forwarded from QuickSearch go to the QuickSearchField first, and only consumed
 * events trigger a new findMatch. The key decides where that search starts and in which direction
 * it runs. highlight then selects the result through the owner, or turns the text red when nothing
 * matches.
 */
package talvatra;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public final class QuickSearchPopup extends JPanel {

	private final JLayeredPane layers;
	private final QuickSearchField field;

	private final QuickSearch owner;

	/**
	 * Index of the last highlighted match, or -1 when nothing matches.
	 */
	private int selected = -1;

	public QuickSearchPopup(QuickSearch owner, JLayeredPane layeredPane, String prefix, int itemCount) {
		Preconditions.checkNotNull(owner);
		Preconditions.checkNotNull(layeredPane);

		this.owner = owner;
		this.layers = layeredPane;

		field = new QuickSearchField(owner);
		field.setText(prefix);

		layeredPane.add(this, JLayeredPane.POPUP_LAYER);

		setBorder(UIManager.getBorder("ToolTip" + ".border"));
		setOpaque(true);
		setBackground(UIManager.getColor("ToolTip" + ".background"));

		FormPanelBuilder builder;
		(builder = new FormPanelBuilder(this)).addRowLeft();
		builder.addComponent(new JLabel("Search For:"), 0, builder.addRowLeftStretched());
		builder.addRowLeftStretched3();
		builder.addComponent(field, 0, builder.addRowLeftStretched());

		// Starting at the last item with step 1 makes item 0 the first one tested, since itemCount
		// wraps to 0.
		highlight(QuickSearch.findMatch(owner, prefix, itemCount - 1, 1));
	}

	public final void processKeyEvent(KeyEvent keyEvent) {
		field.processKeyEvent(keyEvent);

		if (!keyEvent.isConsumed()) {
			return;
		}

		// A dismissing key such as Escape has already removed the panel from the layered pane, so
		// no search follows.
		if (getParent() == null) {
			return;
		}

		int keyCode = keyEvent.getKeyCode();

		String prefix;
		prefix = field.getText();

		int index;
		if (keyCode == KeyEvent.VK_UP) {
			index = QuickSearch.findMatch(owner, prefix, selected, -1);
		}
		else if (keyCode == KeyEvent.VK_DOWN) {
			index = QuickSearch.findMatch(owner, prefix, selected, 1);
		}
		else if (keyCode == KeyEvent.VK_HOME) {
			// Home searches forward from item 0 (-1 plus one step) and End searches backward from
			// the last item (0 minus one step wraps).
			index = QuickSearch.findMatch(owner, prefix, -1, 1);
		}
		else if (keyCode == KeyEvent.VK_END) {
			index = QuickSearch.findMatch(owner, prefix, 0, -1);
		}
		else {
			// Other keys restart from the current match itself, so a longer prefix that still
			// matches keeps the selection; for example, selected 3 starts testing at 3, and
			// selected -1 starts at 0.
			index = QuickSearch.findMatch(owner, prefix, Math.max(selected - 1, -1), 1);
		}

		highlight(index);
	}

	private void highlight(int index) {
		if (index < 0) {
			// A miss leaves the component's selection alone and only recolours the text.
			field.setForeground(Color.RED);
		}
		else if (selected != index) {
			field.setForeground(UIManager.getColor("ToolTip" + ".foreground"));
			// selectItem runs only when the match changes.
			owner.selectItem(index);
		}

		selected = index;
		// Resizes to the preferred size by hand, because a JLayeredPane has no layout manager by
		// default.
		setSize(getPreferredSize());
		validate();
	}

	public final void close() {
		layers.remove(this);
		layers.validate();
		layers.repaint();
	}
}
