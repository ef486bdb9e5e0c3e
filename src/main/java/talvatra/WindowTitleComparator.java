/*
 * Orders frames by title through Comparators.compareNullsLast, which puts frames with a null title
 * after titled ones.
 */
package talvatra;

import java.util.Comparator;

public final class WindowTitleComparator implements Comparator {

    private WindowTitleComparator() {
    }

    public int compare(Object a, Object b) {
            BaseFrame aw = (BaseFrame)a;
            BaseFrame bw = (BaseFrame)b;
            return Comparators.compareNullsLast(aw.getTitle(), bw.getTitle());
        }

    public WindowTitleComparator(WindowMenuAccess access) {
        this();
    }
}
