package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * This implements the "Log" command.
 */
public final class LogCommand extends RevisionOperation {

    private final LogWindow logHandler;

    private final Long limitRevision;

    private final RevisionTarget options;

    public LogCommand(RepositoryUrl url, Long limitRevision, RevisionTarget options,
                  LogWindow dialog, ClientFactory clientFactory, WindowContext windowContext) {

        super(options.target, url, clientFactory, windowContext);

        this.limitRevision = limitRevision;
        this.options = options;
        this.logHandler = dialog;
    }

    public final void execute(RepositoryUrl url, RevisionSpec startRevision, RevisionSpec endRevision,
              LogEntryCollector collector, ClientFactory clientFactory, ProgressListener progress) throws SVNException {

        // The message is set before the request so that progress is visible while doLog blocks.
        progress.report(
            DialogStrings.appendSpacedEllipsis("Creating log for '" + url + "'")
        );

        RepositoryTask2.LOG.debug(
            "Log " + url + " (" + startRevision + ", " + endRevision + ")"
        );

        SVNLogClient client = clientFactory.createLogClient(null);

        SVNRevision revision = startRevision.revision;

        // With a limit, the peg and end revisions both become that number, for example 120 for a
        // range from start to 120. Without a limit, the peg is HEAD (a URL has no WORKING) and the end is the given
        // revision.
        SVNRevision pegRevision =
            (this.limitRevision != null ? SVNRevision.create(this.limitRevision.longValue()) : SVNRevision.HEAD);

        SVNRevision endSvnRevision =
            (this.limitRevision != null ? SVNRevision.create(this.limitRevision.longValue()) : endRevision.revision);

        // Changed paths are requested (the true argument), and entries arrive through the
        // collector.
        client.doLog(
            url.toSvnUrl(),
            null,
            pegRevision,
            revision, endSvnRevision, this.options.recursive, true, this.options.getRevision(), collector
        );

        // Runs only after doLog returns. An SVNException skips it.
        this.logHandler.showLog(url, collector.getEntries());
    }

}
