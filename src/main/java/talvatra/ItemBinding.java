/*
 * Pairs one LogTarget with each of its Focusable entries. listFor returns one binding per entry,
 * in the order DocumentCache returns them, but only for a target of kind CHANGED. getInfo gives
 * the entry's position only when both ends of its revision range are set.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ItemBinding {

    public final LogTarget resource;
    public final Focusable entry;

    public static final List listFor(final LogTarget resource, DocumentCache resourceService) {
        if (resource.getKind() != ChangeType.CHANGED) {
            // Targets that are not CHANGED get the shared immutable empty list, so callers must
            // not add to the result.
            return Collections.EMPTY_LIST;
        }

        final List result = new ArrayList();
        final List entries = resourceService.getEntries(resource);
        for (final Iterator i = entries.iterator(); i.hasNext();) {
            final Focusable entry = (Focusable)i.next();
            result.add(new ItemBinding(resource, entry));
        }

        return result;
    }

    private ItemBinding(final LogTarget resource, final Focusable entry) {
        super();
        Preconditions.checkNotNull(resource);
        Preconditions.checkNotNull(entry);
        this.resource = resource;
        this.entry = entry;
    }

    public final ItemPosition getInfo() {
        if (entry != null) {
            return infoOf(entry);
        } else {
            return null;
        }
    }

    private static ItemPosition infoOf(final Focusable entry) {
        final RevisionRange pair = entry.range;
        // For example, a range with fromRevision set and toRevision null yields null rather than a
        // position.
        if (pair.toRevision != null && pair.fromRevision != null) {
            return entry.position;
        } else {
            return null;
        }
    }
}
