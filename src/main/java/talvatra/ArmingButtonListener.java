/*
 * Keeps a Swing button's model armed flag in step with the pointer. Entering with no mouse button
 * held arms it, and leaving disarms it, as does an "ancestor" change to null. A release arms it
 * only when it lands inside the button. Each handler sets the flag before handing the event to the
 * standard BasicButtonListener handling.
 */
package talvatra;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

public final class ArmingButtonListener extends BasicButtonListener {
	public ArmingButtonListener(AbstractButton buttons) {
		super(buttons);
	}

	public final void mouseEntered(MouseEvent e) {
		// Entering while any of those mouse buttons is already held, as in a drag begun elsewhere,
		// leaves the button unarmed.
		boolean armed = !hasModifierDown(e);
		setArmedState(armed, e.getSource());
		super.mouseEntered(e);
	}

	public final void mouseExited(MouseEvent e) {
		setArmedState(false, e.getSource());
		super.mouseExited(e);
	}

	public final void mouseReleased(MouseEvent mouseEvent) {
		boolean armed = isPointerInside(mouseEvent);
		setArmedState(armed, mouseEvent.getSource());
		super.mouseReleased(mouseEvent);
	}

	public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		if (propertyChangeEvent.getNewValue()
				== null && "ancestor".equals(propertyChangeEvent.getPropertyName())) {
			setArmedState(false, propertyChangeEvent.getSource());
		}

		super.propertyChange(propertyChangeEvent);
	}

	/**
	 * Every event source is cast to AbstractButton, so this listener belongs only on buttons.
	 */
	private void setArmedState(boolean isArmed, Object source) {
		AbstractButton b;
		((b = (AbstractButton)source).getModel()).setArmed(isArmed);
	}

	private boolean isPointerInside(MouseEvent e) {
		AbstractButton source;
		return (source = (AbstractButton)e.getSource()).contains(e.getX(), e.getY());
	}

	private boolean hasModifierDown(MouseEvent e) {
		int modifiersEx;
		// 7168 covers the first, second and third mouse button down masks
		if((modifiersEx = e.getModifiersEx()
				& 7168) != 0) {
			return true;
		} else {
			return false;
		}
	}
}
