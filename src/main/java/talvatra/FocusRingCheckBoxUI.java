/*
 * Metal check box look that hands out one shared instance for all check boxes, uses an
 * ArmingButtonListener and draws the focus ring as a dashed rectangle around the text.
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
import javax.swing.plaf.metal.MetalCheckBoxUI;

public final class FocusRingCheckBoxUI
    extends MetalCheckBoxUI
{
    // Public --------------------------------------------------------------------------------------

    public static final ComponentUI createUI(JComponent c)
    {
        return SHARED_UI;
    }

    private static final FocusRingCheckBoxUI SHARED_UI = new FocusRingCheckBoxUI();

    public final BasicButtonListener createButtonListener(AbstractButton b)
    {
        return new ArmingButtonListener(b);
    }

    public final void paintFocus(Graphics g, Rectangle textRect, Dimension chkSize)
    {
        g.setColor(getFocusColor());

        // For a text rectangle at 10,5 of size 40 by 12, the ring is drawn at 8,4 with size 42 by
        // 14. It reaches two pixels further left, one pixel above and one below, and ends at the
        // text's right edge.
        BasicGraphicsUtils.drawDashedRect(g, textRect.x - 2, textRect.y - 1, textRect.width + 2, textRect.height + 2);
    }
}
