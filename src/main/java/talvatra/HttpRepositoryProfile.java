package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class HttpRepositoryProfile extends ProxyAwareSettings
{
    public HttpRepositoryProfile(final PasswordStore store) {
        super(store);
    }

    public HttpRepositoryProfile(final PasswordStore store, final String host, final String path, final Integer port) {
        super(store, host, path, port);
    }

    /**
     * Builds an "http" scheme URL from the profile's server, port and path.
     */
    public final RepositoryUrl createRepository() throws SVNException {
        return RepositoryUrl.create("http", this.server, this.port, this.path);
    }
}
