/*
 * Unfocusable, borderless text field that holds the search prefix inside the popup; it gets its
 * key events forwarded from QuickSearchPopup rather than through focus.
 */
package talvatra;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public final class QuickSearchField extends JTextField {

	private final QuickSearch owner;

	public QuickSearchField(QuickSearch owner) {
		Preconditions.checkNotNull(owner);
		this.owner = owner;
		setFocusable(false);
		setBorder(null);
		setBackground(null);
		setMargin(null);
	}

	public final Dimension getPreferredSize() {
		// Widens the preferred width by 10 pixels; the popup sizes itself from this preferred
		// size.
		Dimension preferredSize = super.getPreferredSize();

		Dimension size;
		(size = preferredSize).width += 10;

		return size;
	}

	public final void processKeyEvent(KeyEvent keyEvent) {
		int keyCode;

		// Backspace on an empty prefix is swallowed instead of reaching the text field.
		if ((keyCode = keyEvent.getKeyCode()) == KeyEvent.VK_BACK_SPACE && getDocument().getLength() == 0) {
			keyEvent.consume();
			return;
		}

		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_ESCAPE
				|| keyCode == KeyEvent.VK_PAGE_UP || keyCode == KeyEvent.VK_PAGE_DOWN
				|| keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT
		        ) {
			// These keys end the search; only Escape is consumed, and the others are left
			// unconsumed for other listeners.
			QuickSearch.dismiss(owner);

			if (keyCode == KeyEvent.VK_ESCAPE) {
				keyEvent.consume();
			}

			return;
		}

		super.processKeyEvent(keyEvent);

		// Consuming these keys tells QuickSearchPopup to run a new search once the field has
		// updated.
		if (keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_HOME || keyCode == KeyEvent.VK_END
				|| keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN) {
			keyEvent.consume();
		}
	}
}
