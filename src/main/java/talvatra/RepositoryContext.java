/*
 * Pairs the project's repository profile with a RefreshState for the single selected item's path;
 * open returns null when the project has no repository location.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class RepositoryContext {
    public final static RepositoryContext open(MainWindowController context, ItemSelection selection) throws SVNException {
        final RepositoryProfile repository;
        if ((repository = RepositoryUtil.getRepositoryLocation(context.projectContext)) == null) return null;
        final RefreshState entry;
        // The entry found for this profile in the current session, together with the selected
        // path, builds the RefreshState.
        final RefreshState accessInfo = RefreshState.create(entry = RepositoryUtil.findEntry(context.getSession(), repository), selection.getSingle().path.path);
        return new RepositoryContext(repository, accessInfo);
    }

    public final RepositoryProfile repository;
    public final RefreshState accessInfo;

    private RepositoryContext(RepositoryProfile repository, RefreshState accessInfo) {
        this.repository = repository;
        this.accessInfo = accessInfo;
    }
}
