/*
 * Table column that sorts and labels working-copy entries by the text after the last dot in their
 * file name. Entries without a dot have no extension and sort after all others; the ascending flag
 * then sets the direction.
 */
package talvatra;

/**
 * A comparator for sorting table elements by extension.
 */
public final class SimpleNameComparator extends ColumnRenderer {
    public SimpleNameComparator() {
        super(ColumnTitles.getExtTitle());
    }

    // ColumnRenderer implementation

    public final int compare(Object a, Object b, boolean ascending) {
        WorkingCopyNode o1 = (WorkingCopyNode) a;
        WorkingCopyNode o2 = (WorkingCopyNode) b;
        // Nulls are ordered last before the direction flag is applied.
        return Comparators.compareIntDirectional(
            Comparators.compareNullsLast(extractSimpleName(o1), extractSimpleName(o2)), ascending);
    }

    // ColumnRenderer overrides

    public final String label(Object data) {
        WorkingCopyNode o = (WorkingCopyNode) data;
        return extractSimpleName(o);
    }

    // private methods

    private static String extractSimpleName(WorkingCopyNode entry) {
        // Takes the text after the last dot: "a.tar.gz" gives "gz", ".bashrc" gives "bashrc",
        // "file." gives an empty string, and "Makefile" gives null.
        String dots = entry.target.getName();
        if (dots.lastIndexOf(".") < 0) {
            return null;
        }
        return dots.substring(dots.lastIndexOf(".") + 1);
    }
}
