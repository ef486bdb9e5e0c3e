/*
 * Builds the SVNKit proxy manager for a repository URL. It returns null unless the URL's profile
 * is proxy-aware with useProxy set. Otherwise it wraps the shared proxy settings, first prompting
 * for credentials when a proxy user is set but no password is stored.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.auth.ISVNProxyManager;

public final class ProxyManagerFactory {
  private final ProxySettings proxySettings;
  private final ProfileRegistry profileRegistry;
  private final WindowContext authProvider;

  public ProxyManagerFactory(ProxySettings proxySettings, ProfileRegistry profileRegistry, WindowContext authProvider) {
    this.proxySettings = proxySettings;
    this.profileRegistry = profileRegistry;
    this.authProvider = authProvider;
  }

  public final ISVNProxyManager createProxyManager(RepositoryUrl url) throws SVNException {
    HttpProxySettings settings;

    // Held through the dialog, so other threads calling this method wait until the prompt is
    // answered.
    synchronized (ProxySettings.LOCK) {
      RepositoryProfile profile;

      if (!((profile = profileRegistry.findProfileByLocation(url)) instanceof ProxyAwareSettings)
          || !((ProxyAwareSettings)profile).useProxy) {
        return null;
      }

      if ((settings = proxySettings.getProxy()).user == null || settings.getPassword().hasPassword()) {
        return new ProxySettingsAdapter(settings);
      }

      ProxyCredentialsDialog authDialog = new ProxyCredentialsDialog();

      authDialog.load(settings);
      if (!authProvider.contains(authDialog)) {
        // A declined dialog ends the operation as an SVNKit cancellation with code CANCELLED.
        throw new SVNCancelException(SVNErrorMessage.create(SVNErrorCode.CANCELLED, "Authentication cancelled"));
      }
      authDialog.store(settings);

      return new ProxySettingsAdapter(settings);
    }
  }
}
