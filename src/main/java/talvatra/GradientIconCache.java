/*
 * Prebuilds 101 pie icons, one for each hundredth of a full turn, so getIcon only rounds a
 * fraction in [0,1] to a stored image instead of drawing on every call. Each icon is a
 * radial-gradient arc with a darker ring, using three shades derived from red.
 */
package talvatra;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class GradientIconCache
{
    private static final Color darkRingColor = ColorUtils.adjust(Color.RED, 0.15, 0.7);
    private static final Color midRingColor = ColorUtils.adjust(Color.RED, 0.1, 1);
    private static final Color lightRingColor = ColorUtils.adjust(Color.RED, 0.25, 1);
    /**
     * Index i holds the icon for the fraction i / 100.
     */
    private final Icon[] icons = new Icon[101];

    public GradientIconCache()
    {
        for (int i = 0; i < icons.length; i++)
        {
            icons[i] = createIcon(i / (icons.length - 1.0));
        }
    }

    public final Icon getIcon(double degree)
    {
        Preconditions.checkRange(0, degree, 1);
        // Rounds to the nearest step: 0.333 gives index 33, and 0.996 gives index 100.
        return icons[(int)Math.round(degree * (icons.length - 1))];
    }

    private static Icon createIcon(double degree)
    {
        Preconditions.checkRange(0, degree, 1);

        BufferedImage bufferedImage = new BufferedImage(18, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = bufferedImage.createGraphics();
        try
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // A negative extent makes fillArc sweep clockwise from 90 degrees, the top. For
            // example, 0.25 gives -90, a quarter from twelve to three o'clock.
            int extent = -(int)Math.round(degree * 360);
            graphics.setPaint(GradientPainter.radialGradient(5, 5, midRingColor, 11, 11, lightRingColor));
            graphics.fillArc(2, 2, 12, 12, 90, extent);
            graphics.setColor(darkRingColor);
            // The outline is drawn after the fill so it stays on top, and it still shows at 0,
            // where no arc is filled.
            graphics.drawOval(2, 2, 12, 12);
        }
        finally
        {
            // Disposed in finally so the graphics context is released even if drawing throws.
            graphics.dispose();
        }

        return new ImageIcon(bufferedImage);
    }
}
