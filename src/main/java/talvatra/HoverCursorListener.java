/*
 * Mouse handler for a scroll-bar marker strip. Moving over a row switches to a predefined cursor,
 * and clicking or dragging over a row scrolls the linked editor to it, moves the caret there and
 * focuses the editor.
 */
package talvatra;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public final class HoverCursorListener extends MouseInputAdapter {
	/**
	 * The only way to create an instance; one listener serves both click and motion events.
	 */
	public static final void install(ScrollBarMarkers model)
	{
		HoverCursorListener listener = new HoverCursorListener();
		model.addMouseListener(listener);
		model.addMouseMotionListener(listener);
	}

	private HoverCursorListener() {}

	public void mouseMoved(MouseEvent event)
	{
		TextLine target;
		target = findTarget(event);
		((ScrollBarMarkers) event.getSource()).setCursor(target != null ? Cursor.getPredefinedCursor(12) : Cursor.getDefaultCursor());
	}

	/**
	 * Dragging repeats the click handling, so the editor follows the pointer as it moves.
	 */
	public void mouseDragged(MouseEvent event)
	{
		mouseClicked(event);
	}

	public void mouseClicked(MouseEvent event)
	{
		TextLine target;
		if ((target = findTarget(event)) == null) {
			return;
		}

		ItemPair pair;
		ScrollBarMarkers model = (ScrollBarMarkers) event.getSource();
		// The row is used as both ends of a single-line pair, which drives both the scroll, at
		// fraction 0.5, and the caret move.
		TextViewUtil.scrollToFraction(model.markerModel, pair = new ItemPair(target, target), 0.5);
		TextViewUtil.moveCaretTo(model.markerModel, pair);
		model.markerModel.editor.requestFocusInWindow();
	}

	/**
	 * Probes pixel offsets in the order 0, +1, -1, +2, -2 from the pointer, so a pointer up to two
	 * pixels off still finds a row; returns null if all five miss.
	 */
	private static TextLine findTarget(MouseEvent event)
	{
		for (int level = 0; level <= 2; level++) {
			TextLine item;
			if ((item = findTargetAt(event, level)) != null) {
				return item;
			}

			if ((level != 0) && (item = findTargetAt(event, -level)) != null) {
				return item;
			}
		}

		return null;
	}

	private static TextLine findTargetAt(MouseEvent event, int offset)
	{
		return ((ScrollBarMarkers) event.getSource()).getRowAt(event.getY() + offset);
	}
}
