/*
 * Tool bar entry exposing the Swing component the builder lays out.
 */
package talvatra;

import javax.swing.JComponent;

public interface ToolBarItem
{
    public JComponent getComponent();
}
