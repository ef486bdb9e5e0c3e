package talvatra;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Base class for named comparators that sort model nodes. By default nodes are compared by their string
 * representation.
 */
public abstract class NamedComparator implements Comparator {

    private String name;

    public NamedComparator(String name, String description) {
        super();
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }

    public final void sort(ModelNode[] nodes) {
        // Sorts the array in place. Arrays.sort on objects is stable, so equal nodes keep their
        // order.
        Arrays.sort(nodes, this);
    }

    public int compare(Object a, Object b) {
        // Compares the toString texts, case-sensitive. A null node throws NullPointerException.
        return a.toString().compareTo(b.toString());
    }
}
