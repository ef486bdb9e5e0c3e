package talvatra;

import java.io.File;
import java.io.IOException;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Wrapper class for easily converting between working copy relative file representation of the <code>File</code> class
 * and between absolute URLs used by the <code>SVNClient</code>.
 */
public final class LocalPath {
  private static final Log log = LogFactory.getLog("su.file");

  public final File root;

  //  absolute path representations of the root
  private final String rootPath;
  private final String canonicalRootPath;

  /**
   * Throws instead of returning null when there is no info or no URL. A new client manager is
   * created on every call.
   */
  public static final RepositoryUrl toUrl(final File file) throws SVNException {
    final SVNWCClient c = SVNClientManager.newInstance().getWCClient();
    final SVNInfo info = c.doInfo(file, SVNRevision.WORKING);

    //	Without info or URL the file can not be resolved, so we throw an exception.
    if ((info != null) && (info.getURL() != null)) {
      return RepositoryUrl.fromSvnUrl(info.getURL());
    }

    final SVNErrorMessage err = SVNErrorMessage.create(SVNErrorCode.UNKNOWN,
        "File " + new File(file, StatusUtil.ENTRIES_PATH) + " contains no valid URL or protocol is not supported.");
    throw new SVNException(err);
  }

  public LocalPath(File root) {
    Preconditions.checkNotNull(root);

    // Made absolute first so relative roots compare against absolute file paths.
    root = root.getAbsoluteFile();

    this.root = root;
    rootPath = normalize(root);

    String canonicalRoot;
    try {
      // The canonical root serves as a fallback for paths reached through symbolic links. If it is
      // null, the fallback is disabled.
      canonicalRoot = normalize(root.getCanonicalFile());
    } catch (IOException e) {
      //  Can not get the canonical root path (this is not fatal)
      canonicalRoot = null;
      log.info(e.getMessage(), e);
    }

    canonicalRootPath = canonicalRoot;
  }

  public final RepositoryUrl urlOf(RepositoryPath path) throws SVNException {
    return toUrl(fileOf(path));
  }

  /**
   * The root path maps to root itself; every other path resolves relative to root.
   */
  public final File fileOf(RepositoryPath path) {
    if (path.equals(RefreshState.ROOT)) {
      return root;
    }
    return new File(root, path.path);
  }

  public final RepositoryPath pathOf(final SVNEvent event) {
    final File file = event.getFile();
    if (file == null) {
      return null;
    }

    return toPath(file, SVNNodeKind.UNKNOWN);
  }

  /**
   * Tries the plain absolute prefix first, then the canonical one; if neither matches, it throws.
   * Example: root /wc and file /wc/a/b.txt give /a/b.txt.
   */
  public final RepositoryPath toPath(final File file, final SVNNodeKind kind) {
    final String normalized = normalize(file);

    String path;

    if (isUnder(normalized, rootPath)) {
      //  match by absolute path as specified
      path = normalized.substring(rootPath.length());
    } else {
      //  match by canonical path
      if (canonicalRootPath != null) {
        try {
          final String normalizedCanonical = normalize(file.getCanonicalFile());
          if (isUnder(normalizedCanonical, canonicalRootPath)) {
            path = normalizedCanonical.substring(canonicalRootPath.length());
          } else {
            path = null;
          }
        } catch (IOException e) {
          path = null;
        }
      } else {
        path = null;
      }
    }

    if (path == null) {
      throw new WrappedRuntimeException();
    }

    //  determine at runtime whether we access a file or directory
    if ((kind == SVNNodeKind.DIR) || ((kind != SVNNodeKind.FILE) && file.isDirectory())) {
      return RefreshState.create(RefreshState.ROOT, path);
    } else if (!RefreshState.create(RefreshState.ROOT, path).isRoot()) {
      return RelativeName.create(RefreshState.ROOT, path);
    } else {
      return RefreshState.create(RefreshState.ROOT, path);
    }
  }

  //
  //  Private Methods
  //
  private static boolean isUnder(final String path, final String prefix) {
    return path.startsWith(prefix) && ((path.length() == prefix.length()) || prefix.endsWith("/")
        || (path.charAt(prefix.length()) == '/'));
  }

  private static String normalize(final File file) {
    // Uses forward slashes on every platform so prefix checks and stored paths agree.
    return file.getAbsolutePath().replace(File.separatorChar, '/');
  }
}
