package talvatra;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Feeds the working properties of a scanned directory into its collector, for processors that
 * keep file properties in the tree.
 */
public final class ChangeRecorder {
  private final ChangeProcessor processor;
  private final LocalPath workingCopy;
  private final SVNWCClient client;

  public ChangeRecorder(ChangeProcessor processor, LocalPath workingCopy, SVNWCClient client) {
    this.processor = processor;
    this.workingCopy = workingCopy;
    this.client = client;
  }

  /**
   * Reads the directory and its files, or its whole tree for a recursive collector. Directories
   * that are not versioned or are deleted have no working properties and are skipped.
   */
  public final void record(RefreshState dir, DirectoryStatusCollector collector) throws SVNException {
    if (!processor.isActive()) {
      return;
    }
    SVNStatus status = collector.getStatus(dir);
    if (status == null
        || status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_UNVERSIONED
        || status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_IGNORED
        || status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_MISSING
        || status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_DELETED) {
      return;
    }
    client.doGetProperty(workingCopy.fileOf(dir), null, SVNRevision.WORKING, SVNRevision.WORKING,
        collector.recursive ? SVNDepth.INFINITY : SVNDepth.FILES, collector, null);
  }
}
