/*
 * Opens SVNKit repository connections for a PathEntry. In DEFAULT, setup registers the DAV and svn
 * protocol factories, which SVNKit needs before create can open such URLs. create then opens the
 * entry's URL.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

public abstract interface RepositoryFactory {
    public static final RepositoryFactory DEFAULT = new RepositoryFactory() {
        public final void setup() {
            DAVRepositoryFactory.setup();
            SVNRepositoryFactoryImpl.setup();
        }

        public final SVNRepository create(PathEntry pathEntry) throws SVNException {
            return SVNRepositoryFactory.create(pathEntry.url);
        }
    };

    public abstract SVNRepository create(PathEntry pathEntry) throws SVNException;

    public abstract void setup();
}
