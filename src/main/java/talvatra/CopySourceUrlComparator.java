package talvatra;

import java.util.Comparator;

public final class CopySourceUrlComparator implements Comparator {
    private static final Comparator keyComparator = OrderingFactory.naturalOrder();

    public final int compare(Object o1, Object o2) {
        final RevisionPair entry1 = (RevisionPair) o1;
        final RevisionPair entry2 = (RevisionPair) o2;
        // Orders RevisionPair entries by the natural order of their from-URL's text. Other objects
        // fail the cast.
        return CopySourceUrlComparator.keyComparator.compare(entry1.fromRange.toDecodedString(), entry2.fromRange.toDecodedString());
    }
}
