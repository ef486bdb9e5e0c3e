/*
 * Slides diff hunks, each a LineRange over sequences A and B, along runs of matching lines so that
 * they line up and merge where possible. alignRanges first joins touching ranges, then pulls each
 * range up towards its predecessor, merging only when they meet. It then pushes each range down
 * towards its successor or the source's bound. The comparator decides whether one line may take
 * another's place, on side A with isInRange and on side B with isInBounds, and the ranges list is
 * edited in place.
 */
package talvatra;

import java.util.List;

public final class DiffRangeAligner {
    private final BoundedRange source;
    private final IntRangeValidator comparator;

    // Merges ranges that directly touch each other in both sequences.
    public static final void coalesceRanges(List ranges) {
        LineRange left = null;
        int i = 0;
        // i is not advanced after a merge, so the grown left range is tested against the next
        // entry too. Example: A[2..4] B[3..5] followed by A[5..7] B[6..6] become A[2..7] B[3..6].
        while (i < ranges.size()) {
            LineRange right = (LineRange) ranges.get(i);
            if (left == null) {
                i++;
                left = right;
            } else {
                Preconditions.check(left.endA < right.startA);
                Preconditions.check(left.endB < right.startB);
                if (left.endA + 1 != right.startA) {
                    Preconditions.check(left.endB != right.startB + 1);
                    i++;
                    left = right;
                } else if (left.endB + 1 != right.startB) {
                    Preconditions.check(left.endA != right.startA + 1);
                    i++;
                    left = right;
                } else {
                    left.endA = right.endA;
                    left.endB = right.endB;
                    ranges.remove(i);
                }
            }
        }
    }

    public DiffRangeAligner(BoundedRange source, IntRangeValidator comparator) {
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(comparator);
        this.source = source;
        this.comparator = comparator;
    }

    public final void alignRanges(List ranges) throws DiffException {
        if (ranges.isEmpty()) {
            return;
        }
        coalesceRanges(ranges);
        int i = 0;
        while (i < ranges.size()) {
            // A true result means the range at i was merged into its predecessor and removed, so
            // the same index now holds the next range and is tried again. With strict set, no
            // range moves unless it merges.
            if (!shiftRangeUp(ranges, i, true)) {
                i++;
            }
        }
        int k = 0;
        while (k < ranges.size()) {
            if (!shiftRangeDown(ranges, k)) {
                k++;
            }
        }
    }

    // Moves the range towards its predecessor while the lines allow it; merges both when they meet.
    public final boolean shiftRangeUp(List ranges, int idx, boolean strict) throws DiffException {
        if (idx == 0) {
            return false;
        }
        LineRange prev = (LineRange) ranges.get(idx - 1);
        LineRange range = (LineRange) ranges.get(idx);
        int prevEndA = prev.endA;
        int prevEndB = prev.endB;
        int beginA = range.startA;
        int endA = range.endA;
        int beginB = range.startB;
        int endB = range.endB;
        Preconditions.check(beginA > prevEndA);
        Preconditions.check(beginB > prevEndB);
        Preconditions.check(beginA <= endA || beginB <= endB);
        // The unchanged gap must be equally long in A and B, otherwise sliding cannot close both
        // gaps at once.
        if (beginA - prevEndA != beginB - prevEndB) {
            return false;
        }
        while (true) {
            if (beginA <= prevEndA + 1) {
                break;
            }
            // Sliding up by one is allowed when the line just above the range matches its last
            // line. An empty side, where begin is past end, skips the check.
            if (!(beginA > endA) && !comparator.isInRange(beginA - 1, endA)) {
                break;
            }
            if (!(beginB > endB) && !comparator.isInBounds(beginB - 1, endB)) {
                break;
            }
            beginA--;
            endA--;
            beginB--;
            endB--;
        }
        if (beginA > prevEndA + 1) {
            if (strict) {
                return false;
            }
            range.startA = beginA;
            range.endA = endA;
            range.startB = beginB;
            range.endB = endB;
        } else {
            // The gaps were equal, so B also touches prev here. Example: prev ending at A3 B5 and
            // range A[6..7] B[8..9] sliding up twice leave prev ending at A5 B7.
            prev.endA += endA - beginA + 1;
            prev.endB += endB - beginB + 1;
            ranges.remove(idx);
        }
        return true;
    }

    // Moves the range towards its successor (or the end); merges it into the successor when they meet.
    public final boolean shiftRangeDown(List ranges, int idx) throws DiffException {
        LineRange next = idx < ranges.size() - 1 ? (LineRange) ranges.get(idx + 1) : null;
        LineRange range = (LineRange) ranges.get(idx);
        // The last range is bounded by the source's start and end values instead of by a
        // successor.
        int nextBeginA = next != null ? next.startA : source.getStart();
        int nextBeginB = next != null ? next.startB : source.getEnd();
        int beginA = range.startA;
        int endA = range.endA;
        int beginB = range.startB;
        int endB = range.endB;
        Preconditions.check(endA < nextBeginA);
        Preconditions.check(endB < nextBeginB);
        Preconditions.check(beginA <= endA || beginB <= endB);
        while (true) {
            if (endA >= nextBeginA - 1) {
                break;
            }
            if (!(endB >= nextBeginB - 1)) {
                // Sliding down by one needs the range's first line to match the line just below
                // it.
                if (!(beginA > endA) && !comparator.isInRange(beginA, endA + 1)) {
                    break;
                }
                if (!(beginB > endB) && !comparator.isInBounds(beginB, endB + 1)) {
                    break;
                }
                beginA++;
                endA++;
                beginB++;
                endB++;
            } else {
                break;
            }
        }
        // A merge needs contact on both sides. Example: range A[2..3] B[4..5] before a next range
        // at A6 B8 slides to A[4..5] B[6..7], and next then starts at A4 B6.
        if (next != null && endA == nextBeginA - 1 && endB == nextBeginB - 1) {
            next.startA -= endA - beginA + 1;
            next.startB -= endB - beginB + 1;
            ranges.remove(idx);
            return true;
        }
        range.startA = beginA;
        range.endA = endA;
        range.startB = beginB;
        range.endB = endB;
        return false;
    }
}
