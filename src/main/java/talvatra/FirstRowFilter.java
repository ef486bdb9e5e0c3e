/*
 * Accepts row 0, and only when constructed enabled; isExcluded returns false for every row.
 */
package talvatra;

public final class FirstRowFilter {
    private final boolean enabled;

    public FirstRowFilter(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean accepts(int row) {
        return this.enabled && row == 0;
    }

    public final boolean isExcluded(int row) {
        return false;
    }
}
