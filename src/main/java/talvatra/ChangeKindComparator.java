/*
 * Orders ChangeType values so that ADDED sorts first, REMOVED second and CHANGED last, with equal
 * kinds comparing as 0. For example, compare(REMOVED, CHANGED) returns -1 and compare(CHANGED,
 * ADDED) returns 1. Arguments are cast directly, so anything other than a ChangeType throws
 * ClassCastException.
 */
package talvatra;

import java.util.Comparator;

public final class ChangeKindComparator implements Comparator {

    public static final ChangeKindComparator INSTANCE = new ChangeKindComparator();

    public int compare(final Object data1, final Object data2) {
        final ChangeType kind1 = (ChangeType)data1;
        final ChangeType kind2 = (ChangeType)data2;

        if (kind1 == ChangeType.ADDED) {
            if (kind2 == ChangeType.ADDED) {
                return 0;
            } else {
                return -1;
            }
        } else if (kind1 == ChangeType.REMOVED) {
            if (kind2 == ChangeType.ADDED) {
                return 1;
            } else if (kind2 == ChangeType.REMOVED) {
                return 0;
            } else {
                return -1;
            }
        } else if (kind1 == ChangeType.CHANGED) {
            if (kind2 == ChangeType.CHANGED) {
                return 0;
            } else {
                return 1;
            }
        } else {
            // A kind other than the three above is passed to Preconditions.check(false).
            Preconditions.check(false);
        }

        return 0;
    }
}
