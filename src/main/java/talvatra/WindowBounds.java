/*
 * Holds a window's bounds and maximized state as a preference value. Integer.MIN_VALUE marks a
 * field as unset, and setBounds(null) puts all four fields back to that mark. writeTo and readFrom
 * store five ints under the keys x, y, width, height and maximized. Every method is synchronized
 * on this object.
 */
package talvatra;

import java.awt.Frame;
import java.awt.Rectangle;

public final class WindowBounds implements PreferenceValue {

    private int boundsX = Integer.MIN_VALUE;
    private int boundsY = Integer.MIN_VALUE;
    private int boundsWidth = Integer.MIN_VALUE;
    private int boundsHeight = Integer.MIN_VALUE;

    public int maximized;

    public synchronized Rectangle getBounds() {
        // For example, bounds whose width is still MIN_VALUE give null. Any x or y other than
        // MIN_VALUE is accepted, including negative values.
        if (boundsX != Integer.MIN_VALUE && boundsY != Integer.MIN_VALUE && boundsWidth >= 0 && boundsHeight >= 0) {
            return new Rectangle(boundsX, boundsY, boundsWidth, boundsHeight);
        } else {
            return null;
        }
    }

    public synchronized void setBounds(Rectangle bounds) {
        if (bounds != null) {
            boundsX = bounds.x;
            boundsY = bounds.y;
            boundsWidth = bounds.width;
            boundsHeight = bounds.height;
        } else {
            boundsX = Integer.MIN_VALUE;
            boundsY = Integer.MIN_VALUE;
            boundsWidth = Integer.MIN_VALUE;
            boundsHeight = Integer.MIN_VALUE;
        }
    }

    public synchronized int getMaximizedState() {
        // MAXIMIZED_BOTH combines the horizontal and vertical bits, so a stored 7 reads as 6 and
        // the iconified bit is dropped.
        return maximized & Frame.MAXIMIZED_BOTH;
    }

    public synchronized void writeTo(final DataWriter store) throws AppException {
        // Unset fields are written as MIN_VALUE, so reading them back leaves them unset.
        store.putIntValue("x", boundsX);
        store.putIntValue("y", boundsY);
        store.putIntValue("width", boundsWidth);
        store.putIntValue("height", boundsHeight);
        store.putIntValue("maximized", maximized);
    }

    public synchronized void readFrom(final PreferenceSource store) throws AppException {
        // Each current field value is passed as the second argument for its key.
        boundsX = store.getInt("x", boundsX);
        boundsY = store.getInt("y", boundsY);
        boundsWidth = store.getInt("width", boundsWidth);
        boundsHeight = store.getInt("height", boundsHeight);
        maximized = store.getInt("maximized", maximized);
    }
}
