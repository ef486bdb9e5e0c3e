/*
 * Sorts the reports of a Subversion status scan into three lists: unversioned, deleted and
 * missing. Each matching file is converted through the root into a path, and all other statuses
 * are dropped. The getters return the live lists, so later handleStatus calls show through.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

/**
 * Collects the working copy paths a status scan reports as unversioned, deleted or missing.
 */
public final class StatusCollector implements ISVNStatusHandler {
  private final LocalPath root;
  private final List unversioned = new ArrayList();
  private final List deleted = new ArrayList();
  private final List missing = new ArrayList();

  public StatusCollector(LocalPath root) {
    this.root = root;
  }

  public final void handleStatus(SVNStatus status) {
    // Uses the combined node and contents status, so each report goes to at most one list.
    SVNStatusType type = status.getCombinedNodeAndContentsStatus();
    List target;
    if (type == SVNStatusType.STATUS_UNVERSIONED) {
      target = unversioned;
    } else if (type == SVNStatusType.STATUS_DELETED) {
      target = deleted;
    } else if (type == SVNStatusType.STATUS_MISSING) {
      target = missing;
    } else {
      return;
    }
    // A null node kind is passed on as UNKNOWN, so toPath always receives a kind.
    target.add(root.toPath(status.getFile(), status.getKind() != null ? status.getKind() : SVNNodeKind.UNKNOWN));
  }

  public final Collection getUnversioned() {
    return unversioned;
  }

  public final Collection getDeleted() {
    return deleted;
  }

  public final Collection getMissing() {
    return missing;
  }
}
