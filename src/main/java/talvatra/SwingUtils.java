/*
 * Static Swing helpers for window placement, focus, sizing, icons and colours. fitToScreen finds
 * the screen that holds a rectangle's centre, or uses the maximum window bounds when there are
 * fewer than two raster screens. It then shifts the rectangle inside that area with clampInside.
 * The focus helpers search depth first for the first enabled, visible, focusable component that is
 * not a label. The monospaced font is created on first use and cached in a static field.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public final class SwingUtils {

    private static final Log LOG_CATEGORY = LogFactory.getLog("q.ui");

    /**
     * Created lazily by getMonospacedFont and shared afterwards.
     */
    private static Font monospacedFont;

    /**
     * Falls back to the preferred size when the component has no width yet. Example: maximum
     * window bounds (0, 0, 1920, 1040) and size 800x600 give the location (560, 220).
     */
    public static final void centerOnScreen(final Component component) {
        Dimension size = component.getSize();

        if (size.width <= 0) {
            size = component.getPreferredSize();
        }

        Rectangle screenSize = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

        component.setLocation(
                (screenSize.width - size.width) / 2 + screenSize.x,
                (screenSize.height - size.height) / 2 + screenSize.y
        );
    }

    /**
     * The centre decides the screen: (100, 100, 400, 300) gives the point (300, 250).
     */
    public static final Rectangle fitToScreen(final Rectangle bounds) {
        return fitToScreen(bounds, centerOf(bounds));
    }

    public static final Rectangle fitToScreen(final Rectangle bounds, final Point loc) {
        Rectangle screenBounds = findScreenBounds(loc);

        LOG_CATEGORY.trace("maxBounds " + screenBounds);

        // Null means several screens exist and none contains the point, so the bounds are returned
        // unchanged.
        if (screenBounds == null) {
            return bounds;
        }

        // A rectangle larger than the screen in either direction is returned as is, not shrunk.
        if (bounds.width > screenBounds.width || bounds.height > screenBounds.height) {
            return bounds;
        }

        return clampInside(bounds, screenBounds);
    }

    /**
     * First moves the rectangle left or up so its far edges stay inside the area, then right or
     * down so its near edges do; when both cannot hold, the near edge wins. Example: (1800, 100,
     * 400, 300) in (0, 0, 1920, 1080) gives x = min(2200, 1920) - 400 = 1520 and y stays 100. The
     * same object is returned when nothing moves.
     */
    public static final Rectangle clampInside(final Rectangle bounds, final Rectangle prevBounds) {
        int x = bounds.x;
        int y = bounds.y;

        x = Math.min(x + bounds.width, prevBounds.x + prevBounds.width) - bounds.width;
        y = Math.min(y + bounds.height, prevBounds.y + prevBounds.height) - bounds.height;

        x = Math.max(x, prevBounds.x);
        y = Math.max(y, prevBounds.y);

        if (x == bounds.x && y == bounds.y) {
            return bounds;
        }

        return new Rectangle(x, y, bounds.width, bounds.height);
    }

    public static final Font getMonospacedFont() {
        if (monospacedFont == null) {
            monospacedFont = new Font("Monospaced", Font.PLAIN, 12);
        }

        return monospacedFont;
    }

    /**
     * Walks up the parent chain, keeping track of the direct child of each parent. It brings each
     * JInternalFrame to the front, selects the child's tab in a JTabbedPane and shows the child in
     * a CardPanel, so the component becomes visible through nested containers.
     */
    public static final void bringAncestorsForward(final Component component) {
        if (component == null) {
            return;
        }

        Container parent = component.getParent();
        Component child = component;

        while (parent != null) {
            if (parent instanceof JInternalFrame) {
                JInternalFrame frame = (JInternalFrame) parent;

                frame.toFront();

            }
            else if (parent instanceof JTabbedPane) {
                JTabbedPane tabbedPane = (JTabbedPane) parent;

                tabbedPane.setSelectedComponent(child);
            }
            else if (parent instanceof CardPanel) {
                CardPanel cardPanel = (CardPanel) parent;

                cardPanel.showComponent(child);
            }

            child = parent;

            parent = parent.getParent();
        }
    }

    /**
     * The component's size is read before pack. If pack makes it smaller, the window grows by the
     * shortfall: 500x300 before and 450x300 after widens the window by 50. The window is never
     * shrunk.
     */
    public static final void packAround(final Window window, final Component component) {

        Dimension minSize = component.getSize();

        window.pack();

        Dimension actualSize = component.getSize();

        int heightDiff = Math.max(minSize.height - actualSize.height, 0);
        int widthDiff = Math.max(minSize.width - actualSize.width, 0);

        if (heightDiff != 0 || widthDiff != 0) {
            window.setSize(window.getWidth() + widthDiff, window.getHeight() + heightDiff);

            window.validate();
        }
    }

    /**
     * A disabled or invisible component is skipped together with everything inside it. A focusable
     * JLabel is never returned, but its children are still searched.
     */
    public static final JComponent findFocusable(final JComponent component) {
        if (component == null) {
            return null;
        }

        if (!component.isEnabled() || !component.isVisible()) {
            return null;
        }

        if (component.isFocusable() && !(component instanceof JLabel)) {
            return component;
        }

        return findFocusableIn(component);
    }

    /**
     * Children are searched in container order and the first match wins; children that are not
     * JComponents are skipped.
     */
    public static final JComponent findFocusableIn(final Container container) {
        Component[] components = container.getComponents();

        JComponent result;

        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JComponent) {
                if ((result = findFocusable((JComponent) components[i])) != null) {
                    return result;
                }
            }
        }

        return null;
    }

    public static final void requestFocusIfPossible(final JComponent component) {
        JComponent candidate = findFocusable(component);

        if (candidate != null) {
            candidate.requestFocusInWindow();
        }
    }

    /**
     * The target is found now but focus is requested later on the event thread, and only if it
     * does not already have focus.
     */
    public static final void requestFocusLater(final JComponent component) {
        JComponent focusable = findFocusable(component);

        if (focusable != null && !focusable.hasFocus()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    focusable.requestFocusInWindow();
                }
            });
        }
    }

    /**
     * Named objects show their name, null stays null, and anything else uses String.valueOf.
     */
    public static final String toDisplayString(final Object object) {
        if (object == null) {
            return null;
        }

        if (object instanceof Named) {
            return ((Named) object).getName();
        }

        return String.valueOf(object);
    }

    public static final Icon toIcon(final Object object) {
        // IconHolder is checked first, so an object that is also an Icon yields its provided
        // icon. Anything else, null included, gives null.
        if (object instanceof IconHolder) {
            return ((IconHolder) object).getIcon();
        }

        if (object instanceof Icon) {
            return (Icon) object;
        }

        return null;
    }

    /**
     * Starts from the parent and returns the nearest Window ancestor, or null when the component
     * is not inside one.
     */
    public static final Window getWindowOf(final JComponent component) {
        Component parent = component.getParent();

        while (parent != null) {
            if (parent instanceof Window) {
                return (Window) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }

    /**
     * Only the minimum and preferred sizes are set; the maximum size is left as it was.
     */
    public static final void setFixedSize(final JComponent component, final Dimension size) {
        component.setMinimumSize(size);
        component.setPreferredSize(size);
    }

    /**
     * Raises each dimension to at least the minimum: a minimum of 100x20 and a size of 80x30 give
     * 100x30.
     */
    public static final void setPreferredSizeAtLeastMinimum(final JComponent component, Dimension size) {
        Dimension minimum = component.getMinimumSize();

        if (minimum != null && (minimum.width > size.width || minimum.height > size.height)) {
            size = new Dimension(Math.max(minimum.width, size.width), Math.max(minimum.height, size.height));
        }
        
        component.setPreferredSize(size);
    }

    /**
     * Sizes the label for the given text, then restores the previous text in finally, leaving a
     * preferred size that fits the given text.
     */
    public static final void measureLabelText(final JLabel label, final String text) {
        String previous = label.getText();
        try {
            label.setText(text);

            setPreferredSizeAtLeastMinimum(label, label.getPreferredSize());
        }
        finally {
            label.setText(previous);
        }
    }

    /**
     * The path is resolved by Class.getResource relative to this class's package unless it starts
     * with "/"; an unresolved path throws MissingResourceException.
     */
    public static final ImageIcon loadIcon(final String path) throws MissingResourceException {
        Class resourceClass = SwingUtils.class;

        URL url = resourceClass.getResource(path);

        if (url == null) {
            throw new MissingResourceException("Can't create URL (" + path + ")", "", path);
        }

        return new ImageIcon(url);
    }

    /**
     * Only on macOS, the colour is drawn into a 1x1 RGB image and read back, so the result is
     * opaque and holds the pixel value as stored; on other platforms the colour is returned
     * unchanged.
     */
    public static final Color toDisplayColor(final Color color) {

        if (!PlatformInfo.isMacOs()) {
            return color;
        }

        BufferedImage pixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics g = pixel.getGraphics();

        try {
            g.setColor(color);
            g.fillRect(0, 0, 1, 1);

        }
        finally {
            g.dispose();

        }

        int pixelColor = pixel.getRGB(0, 0);

        pixel.flush();

        Color displayColor = new Color(pixelColor);

        return displayColor;
    }

    /**
     * Mutates and returns the given Dimension itself: 30x50 becomes 50x50.
     */
    public static final Dimension makeSquare(final Dimension input) {
        Dimension actual = input;
        int side = Math.max(actual.width, actual.height);

        actual.width = side;
        actual.height = side;

        return actual;
    }

    private SwingUtils() {
        // utility class
    }

    private static Point centerOf(final Rectangle bounds) {
        return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
    }

    private static Rectangle findScreenBounds(final Point target) {

        LOG_CATEGORY.trace("point " + target);

        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();

        Collection screens = getWindowScreens(environment);

        // With zero or one raster screen the maximum window bounds are used, which can exclude
        // areas such as taskbars, rather than the device bounds.
        if (screens.size() < 2) {
            return environment.getMaximumWindowBounds();
        }

        GraphicsDevice screen;

        // With several screens, the full bounds of the first screen that contains the point are
        // returned, or null if none does.
        for (Iterator iterator = screens.iterator(); iterator.hasNext();) {
            screen = (GraphicsDevice) iterator.next();

            GraphicsConfiguration gc = screen.getDefaultConfiguration();

            Rectangle bounds = gc.getBounds();

            LOG_CATEGORY.trace("Bounds on screen: " + bounds.toString());
            if (bounds.contains(target)) {
                return bounds;
            }
        }

        return null;
    }

    /**
     * Keeps only raster screen devices from the environment's screen devices.
     */
    private static Collection getWindowScreens(final GraphicsEnvironment environment) {
        GraphicsDevice[] available = environment.getScreenDevices();

        Collection result = new ArrayList(available.length);

        for (int i = 0; i < available.length; i++) {
            if (available[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                result.add(available[i]);
            }
        }

        return result;
    }
}
