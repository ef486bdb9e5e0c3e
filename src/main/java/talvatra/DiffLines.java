/*
 * Random-access view over two line arrays, left and right, for a diff. It reports their lengths
 * and tests lines for equality, across the two sides and within each side. setData must run before
 * any other call, because every other method reads the arrays it stores.
 */
package talvatra;

public final class DiffLines implements IndexedSequence, IntRangeValidator {
    private ThrowingTask model;
    private String[] leftLines;
    private String[] rightLines;

    /**
     * Left side length; getEnd gives the right side's length.
     */
    public final int getStart() {
        return this.leftLines.length;
    }

    public final int getEnd() {
        return this.rightLines.length;
    }

    public final boolean containsRange(int i, int rightLineIndex) throws PlaceholderPanel {
        // The task runs before every comparison. Its PlaceholderPanel propagates, and no comparison
        // is made.
        this.model.run();
        return this.leftLines[i].equals(this.rightLines[rightLineIndex]);
    }

    public final Object getLeftLine(int i) {
        return this.leftLines[i];
    }

    public final Object getRightLine(int rightLineIndex) {
        return this.rightLines[rightLineIndex];
    }

    /**
     * Compares two left lines; isInBounds does the same for two right lines. Both use
     * String.equals.
     */
    public final boolean isInRange(int i, int value) {
        return this.leftLines[i].equals(this.leftLines[value]);
    }

    public final boolean isInBounds(int rightLineIndex, int value) {
        return this.rightLines[rightLineIndex].equals(this.rightLines[value]);
    }

    public final void setData(String[] leftLines, String[] rightLines, ThrowingTask model) {
        this.leftLines = leftLines;
        this.rightLines = rightLines;
        this.model = model;
    }
}
