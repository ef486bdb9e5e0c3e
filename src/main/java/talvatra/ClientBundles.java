package talvatra;

import org.tmatesoft.svn.core.wc.SVNWCUtil;

/**
 * Hands out the client factories that commands use to reach the working copy and the repository.
 */
public final class ClientBundles {
  private static final ClientBundles INSTANCE = new ClientBundles();

  public static final ClientBundles getInstance() {
    return INSTANCE;
  }

  /**
   * Each call builds a new factory with the default options and authentication of the SVN client
   * configuration.
   */
  public final ClientFactory forProject(WindowContext context) {
    return new ClientFactory(SvnOptions.create(), SVNWCUtil.createDefaultAuthenticationManager(), ProfileRegistry.getInstance());
  }
}
