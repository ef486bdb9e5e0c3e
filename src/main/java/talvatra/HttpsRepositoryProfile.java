package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class HttpsRepositoryProfile extends ProxyAwareSettings
{
    public HttpsRepositoryProfile(final PasswordStore store) {
        super(store);
    }

    public HttpsRepositoryProfile(final PasswordStore store, final String host, final String path, final Integer port) {
        super(store, host, path, port);
    }

    /**
     * Builds an "https" scheme URL from the profile's server, port and path.
     */
    public final RepositoryUrl createRepository() throws SVNException {
        return RepositoryUrl.create("https", this.server, this.port, this.path);
    }
}
