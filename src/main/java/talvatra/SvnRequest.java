/*
 * A repository profile for the svn scheme. createRepository builds its URL from the inherited
 * server, port and path, and both constructors only pass their arguments to the base profile.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class SvnRequest extends RepositoryProfile
{
    public SvnRequest(final PasswordStore store) {
        super(store);
    }

    public SvnRequest(final PasswordStore store, final String host, final String path, final Integer port) {
        super(store, host, path, port);
    }

    public final RepositoryUrl createRepository() throws SVNException {
        return RepositoryUrl.create("svn", this.server, this.port, this.path);
    }
}
