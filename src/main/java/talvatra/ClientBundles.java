package talvatra;

/**
 * Hands out the client factories that commands use to reach the working copy and the repository.
 */
public final class ClientBundles {
  private static final ClientBundles INSTANCE = new ClientBundles();

  public static final ClientBundles getInstance() {
    return INSTANCE;
  }

  /**
   * Each call builds a new factory with the default options. Log-ins come from the stored
   * profiles, SSH and SSL hosts and proxies; missing ones are asked for in context.
   */
  public final ClientFactory forProject(WindowContext context) {
    ProfileRegistry registry = ProfileRegistry.getInstance();
    ProxyManagerFactory proxies = new ProxyManagerFactory(ProxySettings.getInstance(), registry, context);
    ErrorHandler certificates = new ErrorHandler(context);
    SshAuthenticationManager ssh = new SshAuthenticationManager(SshConfig.getInstance(), context);
    AuthenticationCache cache = new AuthenticationCache(proxies, certificates, ssh, registry, context);
    return new ClientFactory(SvnOptions.create(), new SvnAuthenticationManager(cache, proxies, certificates, ssh), registry);
  }
}
