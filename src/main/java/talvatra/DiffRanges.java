package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class DiffRanges
{
    /**
     * Walks both flag arrays in step and returns entries in order: a cell for each run where both
     * sides are equal at once, and a header for each run in between. All ranges are inclusive. The
     * factory may return null, which drops that entry.
     */
    public static final List compareRanges(boolean[] a_leftEquals, boolean[] a_rightEquals, CellFactory a_factory)
    {
        List line_information = new ArrayList();
        /*
         *
         * Goal: Create a list with cells which show correspondences between left and right.
         *
         * Base strategy: We step through both arrays, defining areas with the same common value in all cases.
         *          Each area is labeled as either "CELL", "HEADER" or NO ENTRY.
         *
         *          Each cell should cover a region where all lines between left and right are identical.
         *         Not all identical regions are shown, only those which can be represented as cell (== tight region
         *           of identical lines).
         *
         *         The HEADER regions are used to cover regions fully which are not covered by cells.
         */
        for (
                int left = 0, right = 0;
                left < a_leftEquals.length || right < a_rightEquals.length;
        )
        {

            // strategy, step 1: Try to find cells covering identical regions and advance the cursors accordingly.
            {
                int start_left = left;
                int start_right = right;
                // A cell ends as soon as either side reaches a differing line or its end, so both
                // ranges of a cell always have the same length.
                while (
                        left < a_leftEquals.length
                                && right < a_rightEquals.length
                                && a_leftEquals[left]
                                && a_rightEquals[right]

                ) {
                    left++;
                    right++;
                }
                if (left > start_left && right > start_right)
                {
                    // step back one, as left/right point to the first line which does not belong to the cell
                    Object cell = a_factory.createCell(start_left, left - 1, start_right, right - 1);
                    // A null cell is skipped, but the cursors have already moved past its lines.
                    if (cell != null) {
                        line_information.add(cell);
                    }
                }
            }

            // strategy, step 2: advance both cursors over the lines that differ.
            int start_left = left;
            int start_right = right;
            // Each side skips its own differing lines on its own. A header can therefore cover
            // different counts, such as three lines on the left and none on the right.
            while (((left < a_leftEquals.length)
                    && !a_leftEquals[left])
                    || ((right < a_rightEquals.length)
                    && !a_rightEquals[right]))
                // either left or right is not equal
            {
                if ((left < a_leftEquals.length) && (!a_leftEquals[left])) {
                    left++;
                }
                if ((right < a_rightEquals.length) && (!a_rightEquals[right])) {
                    right++;
                }
            }

            // -1: point back to to the really last element
            if (left > start_left || right > start_right)
            {
                // A side that did not move gets end = start - 1. For example, a right side
                // starting at 5 gets 5..4, an empty range.
                Object header = a_factory.createHeader(start_left, left - 1, start_right, right - 1);
                if (header != null) {
                    line_information.add(header);
                }
            }

            // both sides are either at their end or at the start of a common region
            Preconditions.check(
                    (
                            left >= a_leftEquals.length
                                    && right >= a_rightEquals.length
                    )
                            || (
                            a_leftEquals[left]
                                    && a_rightEquals[right]
                    )
            );
        }

        return line_information;
    }



}
