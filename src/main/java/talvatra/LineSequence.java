/*
 * Adapts a LineArray to BoundedRange. getStart and getEnd report the left and right line counts.
 * containsRange reads start as a left line index and end as a right line index, and returns
 * whether comparer judges those two lines similar under the given options.
 */
package talvatra;

public final class LineSequence implements BoundedRange {
    private final LineArray lines;
    private final LineEquality comparer;
    private final ThrowingTask options;

    public LineSequence(LineArray lines, LineEquality comparer, ThrowingTask options) {
        this.lines = lines;
        this.comparer = comparer;
        this.options = options;
    }

    @Override // talvatra.BoundedRange
    public final int getStart() {
        return this.lines.lhsLineCount;
    }

    @Override // talvatra.BoundedRange
    public final int getEnd() {
        return this.lines.rhsLineCount;
    }

    @Override // talvatra.BoundedRange
    public final boolean containsRange(int start, int end) throws DiffException {
        String a = this.lines.leftLineAt(start);
        String b = this.lines.rightLineAt(end);
        return this.comparer.isSimilar(a, b, this.options);
    }
}
