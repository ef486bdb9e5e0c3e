/*
 * A Metal button delegate that draws buttons flat. A single shared instance serves every button.
 * paint fills a beveled background only for the pressed, selected or hover states, then lets Metal
 * draw the icon, text and focus on top. Text-only buttons are widened to at least 85 pixels, and
 * buttons with small icons are trimmed by 2 pixels. Minimum and maximum widths follow the spans of
 * the HTML view when one is present. Focus on an enabled button is drawn as an inset dashed
 * rectangle.
 */
package talvatra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

public class FlatButtonUI
    extends MetalButtonUI
{
    /**
     * The instance is shared by all buttons, so it keeps no per-button state, and createUI ignores
     * its argument.
     */
    private static final FlatButtonUI INSTANCE = new FlatButtonUI();

    public static ComponentUI createUI(JComponent theClassRef)
    {
        return INSTANCE;
    }

    public final BasicButtonListener createButtonListener(AbstractButton b)
    {
        return new ArmingButtonListener(b);
    }

    public final Dimension getMinimumSize(JComponent theClassRef)
    {
        Dimension buf = getPreferredSize(theClassRef);
        View v;
        // For HTML labels the width drops by the view's preferred X span minus its minimum X span.
        // Plain labels keep the preferred size.
        if ((v = (View)theClassRef.getClientProperty(BasicHTML.propertyKey)) != null)
            buf.width -= v.getPreferredSpan(View.X_AXIS) - v.getMinimumSpan(View.X_AXIS);
        return buf;
    }

    public final Dimension getPreferredSize(JComponent theClassRef)
    {
        AbstractButton b = (AbstractButton)theClassRef;
        Dimension dim = BasicGraphicsUtils.getPreferredButtonSize(b, b.getIconTextGap());
        if (isTextOnly(b))
        {
            // For example, a text-only button with a computed width of 60 becomes 85, while one at
            // 120 stays 120.
            dim.width = Math.max(dim.width, 85);
        }
        else
        {
            Icon icon;
            // Icons up to 20 pixels tall shrink both dimensions by 2. Buttons with no text and no
            // icon, or with a taller icon, keep the computed size.
            if ((icon = b.getIcon()) != null &&
                icon.getIconHeight() <= 20)
            {
                dim.width -= 2;
                dim.height -= 2;
            }
        }
        return dim;
    }

    public final Dimension getMaximumSize(JComponent theClassRef)
    {
        Dimension buf = getPreferredSize(theClassRef);
        View v;
        if ((v = (View)theClassRef.getClientProperty(BasicHTML.propertyKey)) != null)
            buf.width += v.getMaximumSpan(View.X_AXIS) - v.getPreferredSpan(View.X_AXIS);
        return buf;
    }

    /**
     * Left empty so Metal adds no pressed fill of its own; paint below draws the pressed state
     * instead.
     */
    public final void paintButtonPressed(Graphics g, AbstractButton b)
    {
    }

    public void paint(Graphics g, JComponent c)
    {
        Graphics2D g2 = (Graphics2D)g;
        JButton b = (JButton)c;
        if (b.isContentAreaFilled())
        {
            ButtonModel model = b.getModel();
            Dimension size = b.getSize();

            if (model.isArmed() && model.isPressed())
            {
                // The color key is the property prefix plus "select"; for the Metal prefix that is
                // Button.select.
                paintButtonBackground(UIManager.getColor(getPropertyPrefix() + "select"), g2, size);
            }

            // Selection wins over hover. A selected button never gets the hover fill, and a
            // disabled, unselected button gets no fill at all. A pressed and selected button is
            // filled twice, ending with the selected color.
            if (model.isSelected())
            {
                paintButtonBackground(getSelectedColor(), g2, size);
            }
            else if (model.isEnabled())
            {
                // Either armed-without-press or rollover (when the button allows rollover) gets
                // the same hover fill.
                if (model.isArmed() && !model.isPressed())
                {
                    paintButtonBackground(getHoverColor(), g2, size);
                }
                else if (b.isRolloverEnabled() && model.isRollover() && !model.isPressed())
                {
                    paintButtonBackground(getHoverColor(), g2, size);
                }
            }
        }
        super.paint(g, c);
    }

    /**
     * Disabled buttons get no focus rectangle even when they hold focus.
     */
    public void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
        if (!b.isEnabled())
            return;
        paintFocusBorder(g, b);
    }

    public final Color getHoverColor()
    {
        // The hover and selected colors both derive from the Metal control color through
        // ColorUtils.adjust, with different factors.
        return ColorUtils.adjust(MetalLookAndFeel.getControl(), .5, 1.05);
    }

    public final void paintFocusBorder(Graphics g, AbstractButton b)
    {
        g.setColor(getFocusColor());
        Dimension size = b.getSize();
        // The rectangle starts 3 pixels in and is 7 smaller on each axis. A 100x30 button gets a
        // 93x23 box at 3,3, leaving 4 pixels on the right and bottom.
        BasicGraphicsUtils.drawDashedRect(g, 3, 3, size.width - 7, size.height - 7);
    }

    private Color getSelectedColor()
    {
        return ColorUtils.adjust(MetalLookAndFeel.getControl(), 0.9, 1.03);
    }

    private void paintButtonBackground(Color color, Graphics2D g2, Dimension size)
    {
        g2.setColor(color);
        // Inset by 1 on every side, so a 100x30 button is filled over 98x28 starting at 1,1.
        BorderPainter.fillBeveledBorder(g2, 1, 1, size.width - 2, size.height - 2, 2);
    }

    private boolean isTextOnly(AbstractButton b)
    {
        String text;
        // True only when the text is non-null and non-empty and there is no icon.
        if ((text = b.getText()) != null &&
            text.length() > 0 &&
            b.getIcon() == null)
        {
            return true;
        }
        return false;
    }
}
