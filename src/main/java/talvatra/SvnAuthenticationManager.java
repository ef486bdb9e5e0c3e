/*
 * Answers SVNKit's credential requests by kind and sends each result back to the source it came
 * from. SSH log-ins go to the SSH manager, and SSL client certificates come from the SSL host
 * store. User names and passwords come from the fixed profile, or from the authentication cache
 * when there is no profile. Each trust manager handed out is recorded with its SslCertManager, so
 * that acknowledgeTrustManager can later mark that host as accepted.
 */
package talvatra;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.TrustManager;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationProvider;
import org.tmatesoft.svn.core.auth.ISVNProxyManager;
import org.tmatesoft.svn.core.auth.SVNAuthentication;
import org.tmatesoft.svn.core.auth.SVNPasswordAuthentication;
import org.tmatesoft.svn.core.auth.SVNSSHAuthentication;
import org.tmatesoft.svn.core.auth.SVNSSLAuthentication;
import org.tmatesoft.svn.core.auth.SVNUserNameAuthentication;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Authenticates with the stored user name and password of one profile, or, without a profile,
 * with the profile that the cache finds or creates for the location. SSH log-ins, proxies and SSL
 * hosts come from their stores.
 */
public final class SvnAuthenticationManager implements ISVNAuthenticationManager {
  /**
   * Null when built through the cache constructor; every credential method tests it to choose
   * between the profile and the cache.
   */
  private final RepositoryProfile profile;
  /**
   * Null when built through the profile constructor, and read only on the paths where profile is
   * null.
   */
  private final AuthenticationCache cache;
  private final ProxyManagerFactory proxies;
  private final ErrorHandler certificates;
  private final SshAuthenticationManager ssh;
  /**
   * The SslCertManager behind each trust manager handed out, until its connection went through.
   */
  private final Map sslManagers = Collections.synchronizedMap(new WeakHashMap());

  public SvnAuthenticationManager(RepositoryProfile profile, ProxyManagerFactory proxies, ErrorHandler certificates,
    SshAuthenticationManager ssh) {
    this(profile, null, proxies, certificates, ssh);
  }

  public SvnAuthenticationManager(AuthenticationCache cache, ProxyManagerFactory proxies, ErrorHandler certificates,
    SshAuthenticationManager ssh) {
    this(null, cache, proxies, certificates, ssh);
  }

  /**
   * Through the two public constructors, exactly one of profile and cache is non-null.
   */
  private SvnAuthenticationManager(RepositoryProfile profile, AuthenticationCache cache, ProxyManagerFactory proxies,
    ErrorHandler certificates, SshAuthenticationManager ssh) {
    this.profile = profile;
    this.cache = cache;
    this.proxies = proxies;
    this.certificates = certificates;
    this.ssh = ssh;
  }

  public final void setAuthenticationProvider(ISVNAuthenticationProvider provider) {
  }

  public final ISVNProxyManager getProxyManager(SVNURL url) throws SVNException {
    // Converts the SVNKit URL to the program's own URL type before asking the factory.
    return proxies.createProxyManager(RepositoryUrl.fromSvnUrl(url));
  }

  /**
   * Asks through the host's SslCertManager while the host is not accepted yet; a cancelled prompt
   * ends the connection with its message.
   */
  public final TrustManager getTrustManager(SVNURL url) throws SVNException {
    try {
      // Each call builds a new SslCertManager from the host's settings, the certificate handler
      // and that handler's prompt.
      SslCertManager manager = new SslCertManager(sslHost(url), certificates, certificates.prompt);
      TrustManager trustManager = manager.getTrustManager();
      // Keyed by the trust manager itself, so acknowledgeTrustManager can find the SslCertManager
      // again from what SVNKit passes back.
      sslManagers.put(trustManager, manager);
      return trustManager;
    } catch (IOException e) {
      // An IOException is rethrown as RA_NOT_AUTHORIZED with its message, and the cause is kept.
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.RA_NOT_AUTHORIZED, e.getMessage()), e);
    }
  }

  private static HostCertificateSettings sslHost(SVNURL url) {
    // The store is read under SslHostStore.LOCK, so this lookup is serialized with other code that
    // takes the same lock.
    synchronized (SslHostStore.LOCK) {
      return SslHostStore.getInstance().connectorFor(url.getHost(), url.getPort());
    }
  }

  public final SVNAuthentication getFirstAuthentication(String kind, String realm, SVNURL url) throws SVNException {
    if (SSH.equals(kind)) {
      // false marks the first request; getNextAuthentication passes true for a retry.
      return ssh.fetchAuthentication(url.getHost(), url.getPort(), false);
    }
    if (SSL.equals(kind)) {
      HostCertificateSettings host = sslHost(url);
      // A host without a client certificate offers no SSL authentication.
      if (host.clientCertificate == null) {
        return null;
      }
      return new SVNSSLAuthentication(host.clientCertificate, host.getCertificatePassword().password, false, url, false);
    }
    if (profile == null) {
      // Without a profile, only the password kind reaches the cache, and any other kind gets null.
      return PASSWORD.equals(kind) ? cache.requestAuthentication(RepositoryUrl.fromSvnUrl(url), false) : null;
    }
    // A profile without a user name yields null for every kind that reaches this point.
    if (profile.username == null) {
      return null;
    }
    if (USERNAME.equals(kind)) {
      return new SVNUserNameAuthentication(profile.username, false, url, false);
    }
    // Any kind other than USERNAME that reaches here, including PASSWORD, gets the profile's user
    // name and stored password.
    return new SVNPasswordAuthentication(profile.username, profile.getPasswordEntry().password, false, url, false);
  }

  /**
   * Prompts again; a fixed profile's credentials are tried once.
   */
  public final SVNAuthentication getNextAuthentication(String kind, String realm, SVNURL url) throws SVNException {
    if (SSH.equals(kind)) {
      return ssh.fetchAuthentication(url.getHost(), url.getPort(), true);
    }
    // A fixed profile, or a kind other than SSH or password, ends the retries by returning null.
    if (profile == null && PASSWORD.equals(kind)) {
      return cache.requestAuthentication(RepositoryUrl.fromSvnUrl(url), true);
    }
    return null;
  }

  public final void acknowledgeAuthentication(boolean accepted, String kind, String realm, SVNErrorMessage errorMessage,
    SVNAuthentication authentication) {
    // The full text of the error, or null, is passed on to the stores together with the accepted
    // flag.
    String message = errorMessage != null ? errorMessage.getFullMessage() : null;
    if (authentication instanceof SVNSSHAuthentication) {
      ssh.releaseAuthentication((SVNSSHAuthentication) authentication, message, accepted);
    }
    else if (profile == null && authentication instanceof SVNPasswordAuthentication) {
      // With a fixed profile, password results are not recorded anywhere.
      cache.storeResult((SVNPasswordAuthentication) authentication, message, accepted);
    }
    else if (authentication instanceof SVNSSLAuthentication && !accepted) {
      // A refused client certificate asks again on the next connection.
      new SslCertManager(sslHost(authentication.getURL()), certificates, certificates.prompt).acknowledgeSSLContext(false, errorMessage);
    }
  }

  /**
   * A connection went through: its host is accepted and not asked for again.
   */
  public final void acknowledgeTrustManager(TrustManager manager) {
    // remove ensures each trust manager is acknowledged at most once, and unknown managers are
    // ignored.
    SslCertManager sslManager = (SslCertManager) sslManagers.remove(manager);
    if (sslManager != null) {
      sslManager.acknowledgeSSLContext(true, null);
    }
  }

  public final boolean isAuthenticationForced() {
    return false;
  }

  public final int getReadTimeout(SVNRepository repository) {
    return 0;
  }

  public final int getConnectTimeout(SVNRepository repository) {
    return 0;
  }
}
