package talvatra;

public final class LineSequence implements LineSource {
    private final LineArray lines;
    private final LineEquality comparer;
    private final DiffOptions options;

    public LineSequence(LineArray lines, LineEquality comparer, DiffOptions options) {
        this.lines = lines;
        this.comparer = comparer;
        this.options = options;
    }

    @Override // talvatra.LineSource
    public final int getStart() {
        return this.lines.start;
    }

    @Override // talvatra.LineSource
    public final int getEnd() {
        return this.lines.end;
    }

    @Override // talvatra.LineSource
    public final boolean containsRange(int start, int end) throws DiffException {
        String a = this.lines.leftLineAt(start);
        String b = this.lines.rightLineAt(end);
        return this.comparer.linesEqual(a, b, this.options);
    }
}
