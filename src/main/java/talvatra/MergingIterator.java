/*
 * Each advance call fills firstCurrent and secondCurrent with the next pair, and returns false
 * once both sources are exhausted. An element that sorts before the other side's element is
 * returned alone, and the unmatched element on the other side is held in its pending field for the
 * next call. Both sources must be sorted in the order that TreeOperations.indexOfChild defines.
 */
package talvatra;

import java.util.Iterator;

/**
 * Walks two sorted iterators in parallel. Elements that compare equal are returned together; an element without a
 * counterpart is returned with <b>null</b> for the other side.
 */
public final class MergingIterator {
    private final Iterator firstSource;
    private final Iterator secondSource;
    private final TreeOperations comparator;

    public ChildNode firstCurrent;
    public Object secondCurrent;

    private ChildNode firstPending;
    private Object secondPending;

    public MergingIterator(Iterator firstSource, Iterator secondSource, TreeOperations comparator) {
        Preconditions.checkNotNull(firstSource);
        Preconditions.checkNotNull(secondSource);
        Preconditions.checkNotNull(comparator);
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.comparator = comparator;
    }

    public final boolean advance() {
        if (firstPending == null) firstPending = (ChildNode) nextOrNull(firstSource);
        firstCurrent = firstPending;
        if (secondPending == null) secondPending = nextOrNull(secondSource);
        secondCurrent = secondPending;
        if (firstCurrent == null && secondCurrent == null) return false;
        else if (firstCurrent == null || secondCurrent == null) {
            // Once a side runs dry, the other side's elements come out one per call, each paired
            // with null.
            firstPending = null;
            secondPending = null;
            return true;
        }

        final int comparison;
        // Example: first [a, c] and second [b, c] give (a, null), then (null, b), then (c, c),
        // then false.
        if ((comparison = comparator.indexOfChild(firstCurrent, secondCurrent)) == 0) {
            firstPending = null;
            secondPending = null;
        } else if (comparison < 0) {
            secondCurrent = null;
            firstPending = null;
        } else {
            firstCurrent = null;
            secondPending = null;
        }
        return true;
    }

    private static Object nextOrNull(Iterator iterator) {
        if (!iterator.hasNext()) return null;
        return iterator.next();
    }
}
