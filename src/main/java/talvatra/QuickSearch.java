/*
 * Adds type-to-search to a Swing component. The first printable keystroke opens a QuickSearchPopup
 * in the root pane's popup layer, and while that popup exists every key event is forwarded to it.
 * The popup calls back through the static dismiss and findMatch bridges. findMatch asks the
 * QuickSearchModel for matches, testing each item once with wraparound, and subclasses move the
 * selection through selectItem. Losing focus or becoming disabled closes the popup.
 */
package talvatra;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Implements the quick search mode for a component.
 */
public abstract class QuickSearch {

	private final JComponent component;

	private final QuickSearchModel searchModel;

	/**
	 * Set by showPopup and cleared by dismiss; whether it is set decides if keys go to the popup.
	 */
	private QuickSearchPopup popup;

	public QuickSearch(JComponent component, QuickSearchModel searchModel) {

		Preconditions.checkNotNull(component);
		Preconditions.checkNotNull(searchModel);

		this.component = component;
		this.searchModel = searchModel;

		// Both pressed and typed events are routed here: pressed events only matter while a popup
		// is open, and only typed events can open one.
		component.addKeyListener(new KeyAdapter() {
			public final void keyPressed(KeyEvent keyEvent) {
				handleKey(keyEvent);
			}

			public final void keyTyped(KeyEvent keyEvent) {
				handleKey(keyEvent);
			}
		});
		component.addPropertyChangeListener("enabled", new PropertyChangeListener() {
			public final void propertyChange(PropertyChangeEvent event) {
				if (!QuickSearch.this.component.isEnabled()) {
					dismiss();
				}
			}
		});
		component.addFocusListener(new FocusAdapter() {
			public final void focusLost(FocusEvent focusEvent) {
				dismiss();
			}
		});
	}

	//---- Component

	public abstract int getItemCount();

	public abstract void selectItem(int index);

	//---- Helpers

	private void dismiss() {
		if (popup != null) {
			popup.close();
			popup = null;
		}
	}

	private void handleKey(KeyEvent keyEvent) {

		if (popup != null) {
			popup.processKeyEvent(keyEvent);
			return;
		}

		// Keystrokes with Alt, Control or Meta held are left to the component, so its shortcuts
		// are not taken over by the search.
		if (keyEvent.isAltDown() | keyEvent.isControlDown() | keyEvent.isMetaDown()) {
			return;
		}

		char keyChar;
		if (keyEvent.getID() == KeyEvent.KEY_TYPED && isSearchChar(keyChar = keyEvent.getKeyChar())) {
			showPopup(String.valueOf(keyChar));
			keyEvent.consume();
		}
	}

	private static boolean isSearchChar(char c) {
		if (Character.isLetterOrDigit(c)) {
			return true;
		}
		// Accepts printable ASCII beyond letters and digits, for example '.' (46), but not space
		// (32) or DEL (127).
		if (c > ' ' && c < 127) {
			return true;
		}
		return false;
	}

	private void showPopup(String currentPrefix) {

		JRootPane rootPane;

		// A component outside any window has no root pane, so there is nowhere to place the popup.
		if ((rootPane = component.getRootPane()) == null) {
			dismiss();
			return;
		}

		JLayeredPane layeredPane = rootPane.getLayeredPane();
		popup = new QuickSearchPopup(this, layeredPane, currentPrefix, getItemCount());

		Dimension size = popup.getPreferredSize();

		Container parent;
		Point location;
		// Places the popup at the parent's screen origin converted into layered-pane coordinates,
		// then shifts it up by its own height, clamped at 0; for example, a parent at y=20 and a
		// popup height of 30 give y=0.
		SwingUtilities.convertPointFromScreen(location = (parent = component.getParent()).getLocationOnScreen(), layeredPane);

		location.y = Math.max(0, location.y - size.height);
		popup.setLocation(location);
	}

	private int findMatch(String currentPrefix, int index, int step) {
		SearchPattern match = searchModel.createPattern(currentPrefix);

		int wrappedIndex;
		int itemCount = searchModel.getItemCount();

		// Starts one step away from index and tests each of itemCount positions once, reusing
		// index as the counter; for example, index 4, step 1 and 5 items test 0, 1, 2, 3, 4.
		for (wrappedIndex = wrapIndex(index + step, itemCount), index = 0; index < itemCount; index++) {
			if (searchModel.matches(match, wrappedIndex)) {
				return wrappedIndex;
			}

			wrappedIndex = wrapIndex(wrappedIndex + step, itemCount);
		}

		// -1 when nothing matches, including when the model has no items.
		return -1;
	}

	private int wrapIndex(int candidateIndex, int itemCount) {
		// Any value below 0 maps to the last item and any value at or beyond itemCount maps to 0;
		// for example, -1 with 5 items gives 4, and 5 gives 0.
		if (candidateIndex < 0) {
			candidateIndex = itemCount - 1;
		}
		else if (candidateIndex >= itemCount) {
			candidateIndex = 0;
		}
		return candidateIndex;
	}

	//---- Access for the popup classes

	public static final void dismiss(QuickSearch quickSearch) {
		// These static bridges let QuickSearchField and QuickSearchPopup reach the private
		// helpers.
		quickSearch.dismiss();
	}

	public static final int findMatch(QuickSearch quickSearch, String currentPrefix, int index, int step) {
		return quickSearch.findMatch(currentPrefix, index, step);
	}
}
