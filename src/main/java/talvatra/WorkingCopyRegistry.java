/*
 * Each register call for a root acquires that root's Changeset, creating and adding one the first
 * time. remove releases the entry and drops it once release reports true. Roots are matched by
 * File.equals in a linear search. Every method synchronizes on the registry, and iterator hands
 * out a CollectionIterator over the entry list.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps one reference-counted entry per root directory.
 */
public final class WorkingCopyRegistry {

    private final List entries = new ArrayList();

    public final synchronized Changeset find(File root) {
        Iterator iterator = this.entries.iterator();

        Changeset entry;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            entry = (Changeset) iterator.next();
        } while(!entry.rootFile.equals(root));

        return entry;
    }

    public final synchronized void register(File root) {
        Changeset entry;
        if((entry = this.find(root)) == null) {
            entry = new Changeset(root);
            this.entries.add(entry);
        }

        entry.acquire();
    }

    public final synchronized void remove(File root) {
        // Iterates over a copy so entries can be removed from the list inside the loop. The loop
        // does not stop at the first match, so each matching entry gets one release.
        Iterator iterator = (new HashSet(this.entries)).iterator();

        while(true) {
            Changeset entry;
            do {
                if(!iterator.hasNext()) {
                    return;
                }
            } while(!(entry = (Changeset) iterator.next()).rootFile.equals(root) ||
                    !entry.release());

            this.entries.remove(entry);
        }
    }

    public final synchronized Iterator iterator() {
        return new CollectionIterator(this.entries);
    }

    public final synchronized void updateStatus(File root, RefreshState state, boolean value) {
        Changeset entry;
        if((entry = this.find(root)) == null) {
            // An update for an unregistered root is dropped without notice.
            return;
        }

        entry.cancel(state, value);
    }
}
