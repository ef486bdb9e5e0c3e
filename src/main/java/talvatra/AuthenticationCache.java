/*
 * Decides for each repository location whether stored credentials can be handed out directly or
 * whether a login dialog must be shown, and records how each attempt went. requestAuthentication
 * finds or creates the profile for the URL and keeps it in current. It returns an
 * SVNPasswordAuthentication that buildAuthentication maps back to that profile. storeResult later
 * takes that mapping out and, on failure, marks the profile so that the next request forces the
 * dialog. Profiles created here get their repository root fetched after their first successful
 * login. Both public methods run under ProfileRegistry.lock, which also guards the shared current
 * field.
 */
package talvatra;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.SVNPasswordAuthentication;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

public final class AuthenticationCache {
  private static final Log LOG;

  private final ProxyManagerFactory profiles;
  private final ErrorHandler errorHandler;
  private final SshAuthenticationManager credentialsStore;
  private final ProfileRegistry keyStore;
  private final WindowContext promptHandler;
  /**
   * Maps each authentication handed out to its profile, until storeResult is called with that same
   * object.
   */
  private final Map authByProfile;
  /**
   * Holds the profiles whose last attempt failed, each mapped to the resultPassword given to
   * storeResult; a profile's presence here forces the dialog.
   */
  private final Map profileByKey;
  /**
   * Holds the profiles created by requestAuthentication whose repository root has not been fetched
   * yet.
   */
  private final Set acknowledged;
  /**
   * The profile of the request in progress; buildAuthentication reads it, so it is only meaningful
   * inside the lock.
   */
  private RepositoryProfile current;

  public AuthenticationCache(
    final ProxyManagerFactory profiles,
    final ErrorHandler errorHandler,
    final SshAuthenticationManager credentialsStore,
    final ProfileRegistry keyStore,
    final WindowContext promptHandler) {
    this.profiles = profiles;
    this.credentialsStore = credentialsStore;
    this.errorHandler = errorHandler;
    this.keyStore = keyStore;
    this.promptHandler = promptHandler;
    this.authByProfile = new HashMap();
    this.profileByKey = new HashMap();
    this.acknowledged = new HashSet();
  }

  public final SVNPasswordAuthentication requestAuthentication(
    final RepositoryUrl repositoryUrl, final boolean forceAuthentication)
    throws SVNCancelException {
    synchronized (ProfileRegistry.lock) {
      try {
        this.current = this.keyStore.findProfileByLocation(repositoryUrl);
        if (this.current == null) {
          // A new profile is registered in keyStore under that object's monitor and becomes the
          // recent profile. It is also marked so that its root is fetched after the first
          // successful login.
          synchronized (this.keyStore) {
            this.current = ConnectionFactory.createFromLocation(this.keyStore.context, repositoryUrl);
            this.keyStore.profiles.add(this.current);
            this.keyStore.recentProfile = this.current;
            this.acknowledged.add(this.current);
          }
        }
      } catch (final SVNException e) {
        // A failure to find or create the profile is reported to the user and yields null rather
        // than an exception.
        ErrorReporter.reportSvnError(e, this.promptHandler, LOG);
        return null;
      }
      // A previous failure for this profile forces the login dialog.
      boolean authenticate;
      authenticate = forceAuthentication;
      authenticate |= this.profileByKey.containsKey(this.current);
      // Unless a prompt is forced, a profile with both a username and a stored password gets its
      // credentials without any dialog.
      if (!authenticate) {
        if (this.current.username != null
          && this.current.getPasswordEntry().hasPassword()) {
          return buildAuthentication();
        }
      }
      final LoginPanel loginDialog;
      loginDialog = new LoginPanel();
      final String cachedPassword;
      // The value stored by a failed storeResult, or null if the last attempt didn't fail, is
      // handed to the dialog through setUrl.
      cachedPassword = (String)this.profileByKey.get(this.current);
      loginDialog.setUrl(cachedPassword);
      loginDialog.setRepository(this.current);
      // When promptHandler.contains accepts the dialog, credentials come back only if the profile
      // then has a username; otherwise the method returns null. Any other outcome throws a
      // cancellation.
      if (this.promptHandler.contains(loginDialog)) {
        loginDialog.removeRepository(this.current);
        if (this.current.username != null) {
          return buildAuthentication();
        }
      } else {
        throw new SVNCancelException(SVNErrorMessage.create(
          SVNErrorCode.CANCELLED, "Authentication cancelled"));
      }
      return null;
    }
  }

  public final void storeResult(
    final SVNPasswordAuthentication authentication,
    final String resultPassword, final boolean success) {
    synchronized (ProfileRegistry.lock) {
      final RepositoryProfile accountInfo;
      // Removing the entry makes each authentication count for one result only; a second
      // storeResult for the same object finds nothing and only logs.
      accountInfo = (RepositoryProfile)this.authByProfile.remove(authentication);
      if (accountInfo == null) {
        LOG.info("No cached authentication found.");
        return;
      }
      if (!success) {
        this.profileByKey.put(accountInfo, resultPassword);
      } else {
        this.profileByKey.remove(accountInfo);
        // The profile is taken out of acknowledged before the fetch, so the root is attempted once
        // per created profile; a failed fetch is only logged.
        if (this.acknowledged.contains(accountInfo)) {
          this.acknowledged.remove(accountInfo);
          try {
            LOG.debug("Getting root for "
              + accountInfo.getRepository());
            this.fetchRepositoryRoot(accountInfo);
          } catch (final SVNException e) {
            LOG.info(
              "Could not determine Repository Root for acknowledged profile "
                + accountInfo.getRepository());
          }
        }
      }
    }
  }

  private SVNPasswordAuthentication buildAuthentication() {
    final SVNPasswordAuthentication authentication;
    authentication = new SVNPasswordAuthentication(
      this.current.username, this.current.getPasswordEntry().password, false);
    // The entry lets storeResult find the profile again from the authentication object alone.
    this.authByProfile.put(authentication, this.current);
    return authentication;
  }

  private void fetchRepositoryRoot(final RepositoryProfile profile)
    throws SVNException {
    final SVNRepository accessHandler;
    accessHandler =
    		SVNRepositoryFactory.create(profile.getRepository().toSvnUrl());
    // The session authenticates with an SvnAuthenticationManager built around this same profile.
    accessHandler.setAuthenticationManager(
      new SvnAuthenticationManager(profile, 
        this.profiles, this.errorHandler,
        this.credentialsStore));
    try {
      final SVNURL root;
      root = accessHandler.getRepositoryRoot(true);
      // Only the path part of the root URL is stored in the profile.
      profile.path = root.getPath();
    } finally {
      // The session is closed even when getRepositoryRoot throws.
      accessHandler.closeSession();
    }
  }

  static {
    LOG = LogFactory.getLogger("talvatra.repository");
  }
}
