/*
 * Pairs the first and last text lines that a prioritized object occupies in an editor document's
 * root element; create returns null when the object has no lines.
 */
package talvatra;

/**
 * Defines a text range, never <code>null</code>
 */
public final class TextRange implements PairProvider {
    public static boolean hasRange(EditorDocument document, Prioritized object) {
        Preconditions.checkNotNull(object);
        // Only the start line is looked up; create checks that start and end agree.
        return document.rootElement.getLineStart(object) != null;
    }

    public static PairProvider create(EditorDocument document, Prioritized object) {
        Preconditions.checkNotNull(object);
        LineRootElement root = document.rootElement;

        TextLine start = root.getLineStart(object);
        TextLine end = root.getLineEnd(object);

        // Start and end must both be missing or both present; one without the other fails the
        // checks.
        if (start == null || end == null) {
            Preconditions.check(start == null);
            Preconditions.check(end == null);

            return null;
        }

        // The start line must not begin after the end line, and both must belong to the object.
        Preconditions.check(start.getStartOffset() <= end.getStartOffset());
        Preconditions.check(start.lineGroup == object);
        Preconditions.check(end.lineGroup == object);

        return new TextRange(start, end);
    }

    private final TextLine start;
    private final TextLine end;

    private TextRange(TextLine start, TextLine end) {
        Preconditions.checkNotNull(start);
        Preconditions.checkNotNull(end);

        this.start = start;
        this.end = end;
    }

    public TextLine getPrimary() {
        return start;
    }

    public TextLine getSecondary() {
        return end;
    }
}
