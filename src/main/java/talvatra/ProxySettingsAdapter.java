/*
 * Exposes HTTP proxy settings to SVNKit as its proxy manager, reading host, port, user and
 * password from the settings object on each call. The acknowledgement of whether the proxy worked
 * is accepted and has no effect.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.auth.ISVNProxyManager;

public final class ProxySettingsAdapter
  implements ISVNProxyManager
{
  private final HttpProxySettings settings;

  public ProxySettingsAdapter(HttpProxySettings settings)
  {
    this.settings = settings;
  }

  public final String getProxyHost()
  {
    return settings.host;
  }

  public final int getProxyPort()
  {
    return settings.port;
  }

  public final String getProxyUserName()
  {
    return settings.user;
  }

  public final String getProxyPassword()
  {
    return settings.getPassword().password;
  }

  public final void acknowledgeProxyContext(boolean confirmed,
    SVNErrorMessage exception)
  {
  }
}
