/*
 * Callback that CardPanel fires after it has made another child visible.
 */
package talvatra;

import java.awt.Component;

public interface CardSelectionListener {
    void onComponentSelected(Component component);
}
