/*
 * Metal radio button look that arms buttons through ArmingButtonListener and draws focus as a
 * dashed rectangle. createUI hands one shared instance to every radio button.
 */
package talvatra;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalRadioButtonUI;

public final class FocusRingRadioButtonUI extends MetalRadioButtonUI{
	private static final FocusRingRadioButtonUI INSTANCE=new FocusRingRadioButtonUI();

	public static final ComponentUI createUI(JComponent component){
		return INSTANCE;
	}

	public final BasicButtonListener createButtonListener(AbstractButton button){
		return new ArmingButtonListener(button);
	}

	public final void paintFocus(Graphics graphics,Rectangle rectangle,Dimension dimensions){
		graphics.setColor(getFocusColor());
		// The ring starts 2 pixels left of and 1 above the given rectangle, ends at its right edge
		// and reaches 1 below it. For (10,5,40,12) it is drawn at (8,4), sized 42 by 14.
		BasicGraphicsUtils.drawDashedRect(graphics,rectangle.x-2,rectangle.y-1,rectangle.width+2,rectangle.height+2);
	}
}
