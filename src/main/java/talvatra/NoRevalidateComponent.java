/*
 * Opaque base component whose validate, revalidate, rectangle and bounds repaint, and
 * firePropertyChange(String, Object, Object) are final no-ops. Subclasses cannot restore them, and
 * that overload never reaches listeners.
 */
package talvatra;

import java.awt.Rectangle;

/**
 * Component that ignores validation, repaint and property change requests.
 */
public abstract class NoRevalidateComponent
    extends CustomComponent
{
    // Constructors --------------------------------------------------------------------------------

    public NoRevalidateComponent()
    {
        setOpaque(true);
    }

    // Component overrides -------------------------------------------------------------------------

    public final void validate()
    {
    }

    public final void revalidate()
    {
    }

    public final void repaint(long tm, int x, int y, int width, int height)
    {
    }

    public final void repaint(Rectangle r)
    {
    }

    public final void firePropertyChange(String propertyName, Object oldValue,
                                         Object newValue)
    {
    }
}
