/*
 * One-shot focus listener: on the first focus gain it hands the component that lost focus, if any,
 * to the owner's restore routine, then removes itself whether or not one was found.
 */
package talvatra;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class FocusRestorer2 extends FocusAdapter {
	private final BasePopupMenuUI.Owner owner;

	public FocusRestorer2(BasePopupMenuUI.Owner owner)
	{
		this.owner = owner;
	}

	public void focusGained(FocusEvent event)
	{
		Component opposite;
		if ((opposite = event.getOppositeComponent()) != null) {
			BasePopupMenuUI.Owner.restoreFocus(this.owner, opposite);
		}

		event.getComponent().removeFocusListener(this);
	}
}
