/*
 * Strategy that measures one dimension of an AWT component as an int.
 */
package talvatra;

import java.awt.Component;

public interface SizeMeasure
{
    int measure(Component p0);
}
