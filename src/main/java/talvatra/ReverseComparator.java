/*
 * A comparator that inverts another one by negating its result; it is created through reversed,
 * and a null delegate is rejected.
 */
package talvatra;

import java.util.Comparator;

public final class ReverseComparator
    implements Comparator
{
    private final Comparator delegate;

    public static final Comparator reversed(Comparator delegate)
    {
        return new ReverseComparator(delegate);
    }

    private ReverseComparator(Comparator delegate)
    {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public final int compare(Object first, Object second)
    {
        // For example, a delegate result of 3 becomes -3, so sorting with it gives the opposite
        // order.
        return -1 * delegate.compare(first, second);
    }
}
