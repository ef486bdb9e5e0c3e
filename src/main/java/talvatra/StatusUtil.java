package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.internal.wc.SVNFileUtil;
import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

/**
 * Status helpers for directories of a working copy, including ones Subversion does not know.
 */
public final class StatusUtil {
  public static final String ADMIN_DIR_NAME = SVNFileUtil.getAdminDirectoryName();
  public static final String ENTRIES_PATH = ADMIN_DIR_NAME + File.separator + "wc.db";

  /**
   * The status of the directory alone.
   */
  public static final SVNStatus getStatus(LocalPath workingCopy, ClientFactory clientManager, RefreshState path) throws SVNException {
    return clientManager.createStatusClient(null).doStatus(workingCopy.fileOf(path), false);
  }

  /**
   * True when the directory belongs to no working copy.
   */
  public static final boolean isNotVersioned(LocalPath workingCopy, RefreshState path) {
    return !SVNWCUtil.isVersionedDirectory(workingCopy.fileOf(path));
  }

  /**
   * A status of the given type for a file that Subversion does not know.
   */
  public static final SVNStatus createStatus(File file, SVNStatusType type) {
    SVNStatus status = new SVNStatus();
    status.setFile(file);
    status.setKind(file.isDirectory() ? SVNNodeKind.DIR : SVNNodeKind.FILE);
    status.setNodeStatus(type);
    status.setContentsStatus(type);
    status.setPropertiesStatus(SVNStatusType.STATUS_NONE);
    status.setRevision(SVNRevision.UNDEFINED);
    status.setCommittedRevision(SVNRevision.UNDEFINED);
    return status;
  }

  /**
   * Reports the directory and its entries as unversioned, entries matching the ignore patterns and
   * everything below them as ignored. Subdirectories are entered only when recursive.
   */
  public static final void reportUnversioned(LocalPath workingCopy, RefreshState path, ISVNStatusHandler handler, ClientFactory clientManager, boolean recursive) throws SVNException {
    report(workingCopy.fileOf(path), SVNStatusType.STATUS_UNVERSIONED, handler, clientManager, recursive);
  }

  private static void report(File directory, SVNStatusType type, ISVNStatusHandler handler, ClientFactory clientManager, boolean recursive) throws SVNException {
    handler.handleStatus(createStatus(directory, type));
    File[] children = directory.listFiles();
    for (int i = 0; children != null && i < children.length; i++) {
      SVNStatusType childType = type == SVNStatusType.STATUS_IGNORED || clientManager.repository.isIgnored(children[i].getName())
          ? SVNStatusType.STATUS_IGNORED : SVNStatusType.STATUS_UNVERSIONED;
      if (recursive && children[i].isDirectory()) {
        report(children[i], childType, handler, clientManager, true);
      } else {
        handler.handleStatus(createStatus(children[i], childType));
      }
    }
  }
}
