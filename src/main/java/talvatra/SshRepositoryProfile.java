/*
 * Repository profile for SVN over SSH. Each createRepository call builds a new URL with the
 * svn+ssh scheme from the profile's server, port and path, and both constructors pass their
 * arguments straight to RepositoryProfile.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class SshRepositoryProfile
    extends RepositoryProfile
{
    // Constructors --------------------------------------------------------------------------------

    public SshRepositoryProfile(PasswordStore passwordStore)
    {
        super(passwordStore);
    }

    public SshRepositoryProfile(PasswordStore passwordStore, String server, String path, Integer port)
    {
        super(passwordStore, server, path, port);
    }

    // RepositoryProfile overrides -----------------------------------------------------------------

    public final RepositoryUrl createRepository() throws SVNException
    {
        return RepositoryUrl.create("svn+ssh", server, port, path);
    }
}
