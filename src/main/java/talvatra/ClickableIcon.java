/*
 * Clickable 12-pixel-wide strip at a fixed position. paint fills it with the button colour, draws
 * a light grey border and centres the action's icon. contains hit-tests a point against the strip,
 * and mouseClicked turns a click into an ActionEvent for the action.
 */
package talvatra;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public final class ClickableIcon
{
    /**
     * Shared by all instances as the colour source and as the component handed to border and icon
     * painting.
     */
    private static final JButton sharedButton = new JButton();
    private static final Border border = new LineBorder(Color.LIGHT_GRAY);

    private final int x;
    private final int y;
    private final int height;
    private final AppAction action;

    public ClickableIcon(int i, int j, int k, AppAction action)
    {
        x = i;
        y = j;
        height = k;
        this.action = action;
    }


    public final boolean contains(int j, int k)
    {
        // Inclusive on both ends: with x at 10, points 10 to 22 hit, one column past the 12
        // painted.
        if (x <= j && j <= x + 12 && y <= k && k <= y + height)
        {
            return true;
        }
        return false;
    }


    public final void paint(Graphics g)
    {
        g.setColor(sharedButton.getBackground());
        g.fillRect(x, y, 12, height);
        border.paintBorder(sharedButton, g, x, y, 12, height);
        Icon icon;
        if ((icon = action.getIcon()) == null)
        {
            return;
        }
        // Centres the icon: an 8-pixel-wide icon at x 10 is drawn at 12.
        int i1 = x + (12 - icon.getIconWidth()) / 2;
        int j1 = y + (height - icon.getIconHeight()) / 2;
        icon.paintIcon(sharedButton, g, i1, j1);
    }


    public final void mouseClicked(MouseEvent mouseevent)
    {
        action.actionPerformed(new ActionEvent(mouseevent.getSource(),
                mouseevent.getID(), null));
    }
}
