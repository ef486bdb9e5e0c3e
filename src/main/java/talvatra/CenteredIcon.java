/*
 * Wraps an icon so that it reports a fixed larger size and paints the inner icon at an offset
 * inside that area, leaving the space around it unpainted and so transparent. centerIcon works out
 * the offsets as half of the free width and height and builds the wrapper. toImageIcon instead
 * paints the icon once into a new image of the requested size.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Encapsulates an underlying icon and centers it through (transparent) areas.
 * This is used to display icons in centered manner in e.g. JTables.
 *
 *
 */
public final class CenteredIcon implements Icon
{

    public static final Icon centerIcon(int a_maxWidth, int a_maxHeight, Icon a_icon)
    {
        // If either dimension already equals the target, the icon is returned as it is, even when
        // the other dimension differs.
        if ((a_icon.getIconWidth() == a_maxWidth)
                || (a_icon.getIconHeight() == a_maxHeight))
        {
            return a_icon;
        }
        else {
            // add half of the free space to the x/y position
            int dx = (a_maxWidth - a_icon.getIconWidth()) / 2;
            // Integer division drops the odd pixel, so a 16 wide icon in a 21 wide area gets dx =
            // 2, leaving 3 pixels on the right. A 20 wide icon in a 16 wide area gets dx = -2 and
            // is painted shifted left.
            int dy = (a_maxHeight - a_icon.getIconHeight()) / 2;
            return new CenteredIcon(a_maxWidth, a_maxHeight, a_icon, dx, dy);
        }
    }


    public static final ImageIcon toImageIcon(int a_width, int a_height, Icon a_icon)
    {
        // TYPE_INT_ARGB keeps every pixel the icon does not paint fully transparent.
        BufferedImage image = new BufferedImage(a_width, a_height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            // center it
            int dx = (a_width - a_icon.getIconWidth()) / 2;
            int dy = (a_height - a_icon.getIconHeight()) / 2;
            a_icon.paintIcon(null, graphics, dx, dy);
        }
        finally {
            // Disposing in finally releases the graphics context even when painting throws.
            graphics.dispose();
        }
        return new ImageIcon(image);
    }


    private final int width;
    private final int height;
    private final int offsetX;
    private final int offsetY;
    private final Icon icon;


    public CenteredIcon(int a_width, int a_height, Icon a_icon, int a_offsetX, int a_offsetY)
    {
        Preconditions.checkNotNull(a_icon);
        width = a_width;
        height = a_height;
        icon = a_icon;
        offsetX = a_offsetX;
        offsetY = a_offsetY;
    }


    public final int getIconWidth()
    {
        return width;
    }


    public final int getIconHeight()
    {
        return height;
    }


    public final void paintIcon(Component a_component, Graphics a_graphics, int a_x, int a_y)
    {
        // The stored offsets are added to whatever position the caller paints at, so the inner
        // icon moves with the wrapper.
        icon.paintIcon(a_component, a_graphics, a_x + offsetX, a_y + offsetY);
    }
}
