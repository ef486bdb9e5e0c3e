/*
 * Runs an LCS diff over a bounded model and records, as one boolean flag per row on each side,
 * which rows the diff reports through setBounds. Row numbers from the diff go through the row
 * mapping into two flag arrays sized by the mapping. collect starts the diff with this object as
 * its bounds listener, then passes the filled arrays to DiffRanges.compareRanges, again with this
 * object as the factory that turns each range into a LineRange header.
 */
package talvatra;

import java.util.List;

/**
 * Marks the ranges reported by a diff and converts the collected flags into a
 * list of ranges.
 */
public final class SelectionCollector implements BoundsListener, CellFactory {
    private final BoundedRange model;
    private final RowMapping mapping;

    /**
     * One flag per mapped row on each side; true means the diff reported that row.
     */
    private final boolean[] firstFlags;
    private final boolean[] secondFlags;
    /**
     * Passed straight to LcsDiff; the two-argument constructor uses Integer.MAX_VALUE.
     */
    private final int limit;

    public SelectionCollector(BoundedRange model, RowMapping mapping) {
        this(model, mapping, Integer.MAX_VALUE);
    }

    public SelectionCollector(BoundedRange model, RowMapping mapping, int limit) {
        Assertions.requireNonNull(model);
        Assertions.requireNonNull(mapping);

        this.model = model;
        this.mapping = mapping;
        this.firstFlags = new boolean[mapping.firstSize()];
        this.secondFlags = new boolean[mapping.secondSize()];
        this.limit = limit;
    }

    // BoundsListener interface implementation

    public final void setBounds(int firstBegin, int firstEnd, int secondBegin, int secondEnd)
        throws DiffException {
        // Both bounds are inclusive, so firstBegin = 2 and firstEnd = 4 marks the mapped rows of
        // 2, 3 and 4.
        for (int index = firstBegin; index <= firstEnd; index++) {
            // A row may be reported only once; the check runs before the flag is set.
            Assertions.check(!firstFlags[mapping.mapFirst(index)]);
            firstFlags[mapping.mapFirst(index)] = true;
        }
        for (int index = secondBegin; index <= secondEnd; index++) {
            Assertions.check(!secondFlags[mapping.mapSecond(index)]);
            secondFlags[mapping.mapSecond(index)] = true;
        }
    }

    // CellFactory interface implementation

    public final Object createCell(int firstBegin, int firstEnd, int secondBegin, int secondEnd) {
        // Cells are never built; only headers carry the range data.
        return null;
    }

    public final Object createHeader(int firstBegin, int firstEnd, int secondBegin, int secondEnd) {
        return new LineRange(firstBegin, firstEnd, secondBegin, secondEnd);
    }

    /**
     * Runs the diff and computes the ranges from the collected flags.
     * 
     * @return List of the computed ranges.
     */
    public final List collect() throws DiffException {
        // The diff reports ranges back to setBounds on this object, which fills the flag arrays
        // used below.
        LcsDiff diff = new LcsDiff(model, this, limit);
        diff.diff();

        // The flag arrays are never reset, so each collector is meant for a single collect call.
        return DiffRanges.compareRanges(firstFlags, secondFlags, this);
    }
}
