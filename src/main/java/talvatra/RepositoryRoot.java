/*
 * Groups configured repository sources by repository UUID so that sources in one repository share
 * one session. load registers each source's credentials with an in-memory provider, then opens and
 * tests a session per source. It keeps only the first session seen for each UUID, closes the rest,
 * and records each source's path relative to its repository's root. Each resulting root holds its
 * session, its name-to-path mappings and the common parent of those paths. findMapping resolves a
 * repository path to the deepest mapping that contains it.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationProvider;
import org.tmatesoft.svn.core.auth.SVNAuthentication;
import org.tmatesoft.svn.core.auth.SVNPasswordAuthentication;
import org.tmatesoft.svn.core.auth.SVNSSHAuthentication;
import org.tmatesoft.svn.core.internal.util.SVNPathUtil;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

public final class RepositoryRoot {
  public SVNRepository repository;

  public long startRevision;
  public long endRevision;
  public String commonPath;

  private Collection mappings;
  public String uuid;

  // Setup

  private RepositoryRoot(String uuid, SVNRepository repository, Collection mappings) {
    this.repository = repository;
    this.mappings = mappings;
    this.uuid = uuid;
    String[] pathList = new String[mappings.size()];
    int idx = 0;
    for (Iterator i = this.mappings.iterator(); i.hasNext();) {
      NamePair current = (NamePair)i.next();
      pathList[idx++] = current.value;
    }
    // condencePaths reduces the mapped paths to their common parent. A leading slash is added when
    // the result lacks one, so an empty result becomes "/".
    commonPath = SVNPathUtil.condencePaths(pathList, null, false);
    if (!commonPath.startsWith("/")) {
      commonPath = "/" + commonPath;
    }
  }

  // Public

  public final NamePair findMapping(String path) {
    NamePair found = null;
    for (Iterator i = mappings.iterator(); i.hasNext();) {
      NamePair current = (NamePair)i.next();
      // Appending "/" makes matches stop at segment boundaries: with mapping /trunk, the path
      // /trunk/x matches but /trunkx does not.
      String folder = current.value.endsWith("/") ? current.value : current.value + "/";
      // The strict > keeps the longest value, so with /trunk and /trunk/lib the path /trunk/lib/a
      // resolves to /trunk/lib. Equal lengths keep the earlier mapping.
      if ((path.equals(current.value) || path.startsWith(folder)) && (found == null || current.value.length() > found.value.length())) {
        found = current;
      }
    }
    return found;
  }

  public static final RepositoryRoot[] load(RepositoryFactory factory, EntryStore location) throws SVNException {
    PathEntry[] sources = location.getRepository().filters;

    Map mappingsByUUID = new HashMap();
    Map repositoriesByUUID = new HashMap();
    Collection result = new ArrayList();

    ISVNAuthenticationManager authManager = SVNWCUtil.createDefaultAuthenticationManager();
    // Declared with var so that register, which the interface lacks, can be called on the
    // anonymous type.
    final var provider = new ISVNAuthenticationProvider() {
      private Map authentications = new HashMap();

      public void register(PathEntry link) {
        SVNURL loc = link.url;
        if (loc == null) {
          return;
        }
        SVNAuthentication auth = null;
        // svn+ssh uses the private key with its passphrase when a key is set, and the password
        // otherwise; every other scheme uses user and password. A later source with the same URL
        // text replaces the earlier entry.
        if (loc.getProtocol().startsWith("svn+ssh")) {
          if (link.privateKey != null) {
            auth = new SVNSSHAuthentication(link.user, new File(link.privateKey), link.passphrase, loc.getPort(), true);
          } else {
            auth = new SVNSSHAuthentication(link.user, link.password, loc.getPort(), true);
          }
        } else {
          auth = new SVNPasswordAuthentication(link.user, link.password, true);
        }
        // Keyed by the URL text, as looked up in requestClientAuthentication
        authentications.put(loc.toString(), auth);
      }

      public SVNAuthentication requestClientAuthentication(String kind, SVNURL url, String realm, SVNErrorMessage errorMessage, SVNAuthentication previousAuth,
                                                           boolean
                                                           authMayBeStored) {
        // SVNKit hands in the partial (user name only) result of its own providers as previous.
        if ((previousAuth == null || previousAuth.isPartial()) && !authentications.isEmpty()) {
          for (Iterator i = authentications.keySet().iterator(); url != null && i.hasNext();) {
            String repr = (String)i.next();
            if (repr.equals(url.toString()) || repr.startsWith(url.toString() + '/')) {
              return (SVNAuthentication)authentications.get(repr);
            }
          }
          // With no match, the first value in HashMap order is returned, which is not tied to
          // source order.
          return (SVNAuthentication)authentications.values().iterator().next();
        } else {
          // Reached when a complete previous authentication was offered or nothing was registered.
          return null;
        }
      }

      public int acceptServerAuthentication(SVNURL url, String realm, Object serverAuth, boolean resultMayBeStored) {
        // Every server authentication is rejected.
        return ISVNAuthenticationProvider.REJECTED;
      }
    };
    authManager.setAuthenticationProvider(provider);

    for (int i = 0; i < sources.length; i++) {
      PathEntry source = sources[i];
      provider.register(source);

      SVNURL loc = source.url;
      SVNRepository current = factory.create(source);
      // A session that already has an authentication manager keeps it; the shared manager is added
      // only where none is set.
      if (current.getAuthenticationManager() == null) {
        current.setAuthenticationManager(authManager);
      }
      String uuid;
      SVNURL repositoryPath;
      boolean kept = false;
      try {
        current.testConnection();

        uuid = current.getRepositoryUUID();
        if (!repositoriesByUUID.containsKey(uuid)) {
          repositoriesByUUID.put(uuid, current);
          kept = true;
        }

        repositoryPath = current.getRepositoryRoot(true);
      } finally {
        // Closes the session when it was not stored. That covers a second source for a known UUID,
        // and a throw from testConnection or the UUID lookup, in which case the exception then
        // leaves load.
        if (!kept) {
          current.closeSession();
        }
      }
      String prefix = repositoryPath.getPath();
      Collection localMappings = (Collection)mappingsByUUID.get(uuid);
      if (localMappings == null) {
        localMappings = new ArrayList();
        mappingsByUUID.put(uuid, localMappings);
      }
      String mapping = relativePath(loc, prefix);
      localMappings.add(new NamePair(source.name, mapping));
    }

    // One root per UUID. The result follows HashMap iteration order, not source order, while the
    // mappings inside a root keep source order.
    for (Iterator r = mappingsByUUID.keySet().iterator(); r.hasNext();) {
      String uuid = (String)r.next();
      SVNRepository current = (SVNRepository)repositoriesByUUID.get(uuid);
      Collection localMappings = (Collection)mappingsByUUID.get(uuid);
      result.add(new RepositoryRoot(uuid, current, localMappings));
    }

    return (RepositoryRoot[])result.toArray(new RepositoryRoot[result.size()]);
  }

  // Private

  private static String relativePath(SVNURL loc, String prefix) {
    // Requires loc's path to start with prefix. With root /svn/repo, the source /svn/repo/trunk
    // gives /trunk, and the root itself gives "", which becomes "/".
    String result = loc.getPath();
    result = result.substring(prefix.length());
    if (!result.startsWith("/")) {
      result = "/" + result;
    }
    return result;
  }
}
