package talvatra;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

/**
 * Helpers over SVNKit repository sessions that work out where a URL sits within its repository.
 * createRepository makes a session with an authentication manager. withAuthentication makes one
 * for a URL and closes it after resolveLocation. Both resolvers get the repository root path from
 * fetchRootPath: resolveRoot gives the session location's path relative to the root, and
 * resolveLocation rebuilds the URL around the common prefix of both paths.
 */
public final class RepositoryAccess {

  public static RefreshState resolveRoot(SVNRepository remoteAccess) throws SVNException {
    RefreshState repositoryRoot = fetchRootPath(remoteAccess);
    RepositoryUrl location = RepositoryUrl.fromSvnUrl(remoteAccess.getLocation());
    RefreshState relativePath = location.path.relativeTo(repositoryRoot);
    // A null relative path is rejected here.
    Preconditions.checkNotNull(relativePath);
    return relativePath;
  }

  public static RepositoryUrl withAuthentication(RepositoryUrl location, ISVNAuthenticationManager authenticationManager) throws SVNException {
    SVNRepository remoteAccess = createRepository(location, authenticationManager);
    try {
      return resolveLocation(remoteAccess);
    } finally {
      // The session is closed even when resolving throws.
      remoteAccess.closeSession();
    }
  }

  public static RepositoryUrl resolveLocation(SVNRepository remoteAccess) throws SVNException {
    RepositoryUrl requestedLocation = RepositoryUrl.fromSvnUrl(remoteAccess.getLocation());
    RefreshState repositoryRoot = fetchRootPath(remoteAccess);
    // For a location under the repository root, the common prefix is the root path, so the result
    // is the root URL with the requested protocol, host and port.
    RefreshState commonPath = PathUtils.commonPrefix(requestedLocation.path, repositoryRoot);
    Preconditions.checkNotNull(commonPath);
    return RepositoryUrl.create(
      requestedLocation.protocol, requestedLocation.host, requestedLocation.explicitPort, commonPath.path);
  }

  public static SVNRepository createRepository(RepositoryUrl location, ISVNAuthenticationManager authenticationManager) throws SVNException {
    SVNRepository remoteAccess = SVNRepositoryFactory.create(location.toSvnUrl());
    remoteAccess.setAuthenticationManager(authenticationManager);
    return remoteAccess;
  }

  private static RefreshState fetchRootPath(SVNRepository remoteAccess) throws SVNException {
    // With true, getRepositoryRoot contacts the server if the root is not yet known; a null result
    // is turned into an SVNException.
    SVNURL rootUrl = remoteAccess.getRepositoryRoot(true);
    if (rootUrl == null) {
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, "Can't determine repository root for " + remoteAccess.getLocation()));
    }
    // The root URL's path is resolved from ROOT into a RefreshState.
    return RefreshState.resolve(RefreshState.ROOT, rootUrl.getPath());
  }
}
