/*
 * A callback that is handed a Set through its single method.
 */
package talvatra;

import java.util.Set;

public interface SetListener
{
    void accept(Set set);
}
