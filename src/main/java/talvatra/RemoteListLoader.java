/*
 * Loads the branches and tags of the current project's repository into a LogPanel. execute reads
 * the project's repository layout and lists the directory entries under the branches URL and then
 * under the tags URL. Each entry becomes a RemoteEntry flagged as a branch or not. The combined
 * list, branches first, is set on the panel on the event thread.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNDirEntry;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.io.SVNRepository;

public final class RemoteListLoader extends RepositoryTask2 {
    private final LogPanel selector;
    private final MainFrame model;

    public RemoteListLoader(MainFrame model, LogPanel selector) {
        super(ClientBundles.getInstance().forProject(model.windowContext), model.windowContext);
        this.model = model;
        this.selector = selector;
    }

    public final void execute(ClientFactory client, ProgressListener progress, ResultCallback callback) throws SVNException {
        ProjectLayout layout;
        RepositoryUrl repository;
        // Fails at once when the layout has no repository URL.
        Preconditions.checkNotNull(repository = (layout = this.model.getCurrentItem().getSettings().getRepositoryLayout()).repository);
        ArrayList entries = new ArrayList();
        entries.addAll(listEntries(layout.getBranches(), true, ProfileRegistry.getInstance(), client.authManager));
        entries.addAll(listEntries(layout.getTags(), false, ProfileRegistry.getInstance(), client.authManager));
        final List result = entries;
        // runAndWait updates the panel on the event thread, and execute returns only after
        // setEntries has run.
        EdtUtils.runAndWait(new Runnable() {
            public final void run() {
                RemoteListLoader.getSelector(RemoteListLoader.this).setEntries(result);
            }
        });
    }

    private static List listEntries(RepositoryUrl url, boolean isBranch, ProfileRegistry registry, ISVNAuthenticationManager authManager) throws SVNException {
        SVNRepository repository = RepositoryAccess.createRepository(url, authManager);
        try {
        RepositoryProbe probe = new RepositoryProbe(repository, url);
        ArrayList dirEntries = new ArrayList();
        // An unreadable location gives an empty list instead of an error, so a missing tags folder
        // still leaves the branch list intact.
        if(!probe.canRead(-1L)) {
            return Collections.EMPTY_LIST;
        } else {
            probe.collectEntries(-1L, new HashMap(), dirEntries);
            ArrayList entries = new ArrayList();
            Iterator iterator = dirEntries.iterator();

            while(iterator.hasNext()) {
                SVNDirEntry dirEntry;
                // Uses the entry's name and SVNDirEntry.getRevision, the revision in which that
                // entry last changed.
                entries.add(new RemoteEntry((dirEntry = (SVNDirEntry)iterator.next()).getName(), dirEntry.getRevision(), isBranch));
            }

            return entries;
        }
        } finally {
            // The session is closed on every path out, including the early empty return and thrown
            // exceptions.
            repository.closeSession();
        }
    }

    /**
     * Static accessor that the anonymous Runnable in execute uses to reach the panel.
     */
    public static final LogPanel getSelector(RemoteListLoader loader) {
        return loader.selector;
    }
}
