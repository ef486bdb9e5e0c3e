package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of int values.
 */
public final class IntList {
    /**
     * Values are kept boxed in insertion order.
     */
    private final List values = new ArrayList();

    public final void add(int i) {
        values.add(new Integer(i));
    }

    /**
     * Returns the list items as an array.
     *
     * @return the list items
     */
    public final int[] toArray() {
        // Returns a new array in insertion order; an empty list gives a zero-length array.
        final int[] is = new int[values.size()];

        int i = 0;
        for (final Iterator it = values.iterator(); it.hasNext(); i++) {
            final Integer value = (Integer) it.next();
            is[i] = value.intValue();
        }

        return is;
    }

    public final String toString() {
        return values.toString();
    }
}
