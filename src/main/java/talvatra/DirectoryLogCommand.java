package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Runs an SVN log on a repository URL into the supplied collector. It then merges the collected
 * history with EntryStatusMarker and passes the entries to the log window. The optional revision
 * given to the constructor both ends the range and pegs the URL.
 */
public final class DirectoryLogCommand extends RevisionOperation {
  private final RevisionTarget logOptions;
  private final DirectoryLogWindow receiver;
  private final Long revision;

  public DirectoryLogCommand(RepositoryUrl url, Long revision, RevisionTarget options, DirectoryLogWindow receiver, ClientFactory clients, WindowContext context) {
    super(options.target, url, clients, context);
    this.revision = revision;
    this.logOptions = options;
    this.receiver = receiver;
  }

  public final void execute(RepositoryUrl url, RevisionSpec head, RevisionSpec base, LogEntryCollector entries, ClientFactory clients, ProgressListener progress) throws SVNException {
    progress.report(DialogStrings.appendSpacedEllipsis("Creating log for '" + url + "'"));
    RepositoryTask2.LOG.debug("Log " + url + " (" + head + ", " + base + ")");

    SVNLogClient logger = clients.createLogClient(null);

    // The range always starts at head. For example, head 120 with revision 100 logs 120 down to
    // 100, pegged at 100.
    SVNRevision start = head.revision;
    // With a fixed revision, the log ends there and is pegged there. Otherwise it ends at base and
    // is pegged at HEAD (a URL has no WORKING).
    SVNRevision end = revision == null ? base.revision : SVNRevision.create(revision.longValue());

    SVNRevision pegRev = revision == null ? SVNRevision.HEAD : SVNRevision.create(revision.longValue());

    logger.doLog(url.toSvnUrl(), null, pegRev, start, end, logOptions.recursive, true, logOptions.getRevision(), entries);

    List all;

    EntryStatusMarker.mergeHistory(all = entries.getEntries());

    receiver.showResults(url, entries.getEntries());
  }
}
