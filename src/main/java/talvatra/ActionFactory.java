/*
 * Static entry point that builds Swing buttons and menu items for an AppAction, plain or with an
 * icon, by passing every call to one shared ActionComponentFactory.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public final class ActionFactory
{
    // Static --------------------------------------------------------------------------------------

    private static ActionComponentFactory factory;

    /**
     * Creates the shared factory on the first call and returns that same instance afterwards, so
     * all four public methods use one factory.
     */
    private static ActionComponentFactory getFactory()
    {
        if (factory == null) {
            factory = new ActionComponentFactory();
        }

        return factory;
    }

    // Public --------------------------------------------------------------------------------------

    /**
     * Creates a button for the given action.
     */
    public static final JButton createButton(AppAction action)
    {
        return getFactory().createButton(action);
    }

    public static final JButton createIconButton(AppAction action)
    {
        return getFactory().createIconButton(action);
    }

    /**
     * Creates a menu item for the given action.
     */
    public static final JMenuItem createMenuItem(AppAction action)
    {
        return getFactory().createMenuItem(action);
    }

    public static final JMenuItem createIconMenuItem(AppAction action)
    {
        return getFactory().createIconMenuItem(action);
    }
}
