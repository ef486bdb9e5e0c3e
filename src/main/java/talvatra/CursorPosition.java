/*
 * Immutable holder that pairs a CharChunk with a start and an end offset.
 */
package talvatra;

public final class CursorPosition {
    public final CharChunk node;
    public final int start;
    public final int end;

    public CursorPosition(CharChunk node, int start, int end) {
        this.node = node;
        this.start = start;
        this.end = end;
    }
}
