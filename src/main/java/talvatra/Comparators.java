/*
 * Static helpers for null-safe equality and for ordering values with null handling, direction
 * flipping and primitive comparison, each returning a negative, zero or positive result in the
 * usual comparator sense.
 */
package talvatra;

/**
 * Utility methods for comparisons.
 */
public final class Comparators {
    public static final boolean equalsNullSafe(Object obj1, Object obj2) {
        // The same reference, including two nulls, counts as equal; a null first argument with a
        // non-null second is unequal; otherwise obj1.equals decides.
        if (obj1 != obj2 && (obj1 == null || !obj1.equals(obj2)))
            return false;

        return true;
    }

    public static final int compareNullsLast(Comparable left, Comparable right) {
        // Nulls sort after every non-null value: compareNullsLast(null, "a") gives 1, and two
        // nulls give 0.
        if (left == null) {
            if (right == null)
                return 0;
            else
                return 1;
        } else if (right == null) {
            return -1;
        }

        return left.compareTo(right);
    }

    public static final int compareLongs(long first, long second) {
        if (first == second) return 0;
        if (first > second) return 1;
        return -1;
    }

    public static final int compareDoubles(double first, double second) {
        if (first == second) return 0;
        if (first > second) return 1;
        return -1;
    }

    public static final int compareNullPresence(Object o1, Object o2) {
        // Only presence matters; two non-null values compare as 0 whatever their content.
        if (o1 == null) {
            if (o2 == null) return 0;
            return 1;
        } else if (o2 == null) {
            return -1;
        }

        return 0;
    }

    public static final int compareIntDirectional(int result, boolean descending) {
        if (descending)
            return -result;

        return result;
    }

    public static final int compareBooleans(boolean i1, boolean i2) {
        // True orders before false: compareBooleans(true, false) gives -1 and
        // compareBooleans(false, true) gives 1.
        if (i1 == i2)
            return 0;

        if (i2)
            return 1;

        return -1;
    }
}
