/*
 * A square, non-focusable, rollover-enabled button that runs the AppAction held in its public
 * action field. A press records its point only while the button is enabled. A later release inside
 * the button's bounds then posts the action with invokeLater. Sizes pass through
 * SwingUtils.makeSquare, and the tooltip sits centered just below the button.
 */
package talvatra;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A button that engages an action.
 */
public final class ActionButton extends JButton {
  /**
   * Set on every press: the press point when enabled, else null. A release counts as a click only
   * when this is non-null. Nothing below resets it on release.
   */
  private Point pressPoint;

  public AppAction action;

  public ActionButton() {
    super();

    setFocusable(false);
    setRequestFocusEnabled(false);
    setRolloverEnabled(true);

    // Lets processMouseEvent receive mouse events even when no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public Dimension getMinimumSize() {
    return SwingUtils.makeSquare(super.getMinimumSize());
  }

  public Dimension getPreferredSize() {
    return SwingUtils.makeSquare(super.getPreferredSize());
  }

  /**
   * Disabled buttons keep the inherited cursor, while enabled ones show the default arrow.
   */
  public Cursor getCursor() {
    if (!isEnabled())
      return super.getCursor();
    else
      return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  }

  public synchronized void processMouseEvent(MouseEvent e) {
    switch (e.getID()) {
      case MouseEvent.MOUSE_PRESSED: {
        pressPoint = isEnabled() ? e.getPoint() : null;
        break;
      }
      case MouseEvent.MOUSE_RELEASED: {
        // The rectangle starts at 0,0, which matches the component-relative point of the event.
        Rectangle bounds = new Rectangle(getSize());

        if (isEnabled() && bounds.contains(e.getPoint()) && pressPoint != null)
          // Fire action
          fireAction(e);

        break;
      }
    }

    super.processMouseEvent(e);
  }

  //======================================================================================
  // ToolTipManager implementation

  public Point getToolTipLocation(MouseEvent event) {
    // Set tooltip location just below the button
    return new Point(getWidth() / 2, getHeight() + 8);
  }

  private void fireAction(MouseEvent e) {
    if (this.action != null) {
      // Fire action event
      final ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "mouse clicked", e.getModifiers());
      // Runs later on the event thread, after this event and the JButton handling below have
      // finished.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          getAction(ActionButton.this).actionPerformed(actionEvent);
        }
      });
    }
  }

  /**
   * The posted Runnable calls this when it runs, so it reads the field at run time rather than at
   * click time.
   */
  public static final AppAction getAction(ActionButton button) {
    return button.action;
  }
}
