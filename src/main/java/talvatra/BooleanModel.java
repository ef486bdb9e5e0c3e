package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A change event that can be held back in batches. While a batch is open the model is set, and
 * fire only marks the change; the last endBatch delivers it once. Listeners are told when the
 * model becomes set and when it is cleared again.
 */
public class BooleanModel {
    private final List listeners = new ArrayList();

    private int depth;

    private boolean pending;

    public final void addListener(BooleanModelListener listener) {
        listeners.add(listener);
    }

    public final boolean isSet() {
        return depth > 0;
    }

    public final boolean getValue() {
        return isSet();
    }

    public final void beginBatch() {
        if (depth++ == 0) {
            notifyListeners(true);
        }
    }

    /**
     * Closes one level; the outermost level delivers a change fired during the batch.
     */
    public final void endBatch() {
        if (--depth > 0) {
            return;
        }
        if (pending) {
            pending = false;
            onChange();
        }
        notifyListeners(false);
    }

    public final void fire() {
        if (depth > 0) {
            pending = true;
        }
        else {
            onChange();
        }
    }

    /**
     * Called for each delivered change; does nothing by default.
     */
    public void onChange() {
    }

    private void notifyListeners(boolean value) {
        for (Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext();) {
            ((BooleanModelListener) iterator.next()).onToggled(this, value);
        }
    }
}
