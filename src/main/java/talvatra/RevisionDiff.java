/*
 * The static show method prepares one temp directory with two temp files, then hands a new command
 * to the runner. The base command receives the title, both URL names and both revisions as text.
 * When the comparison is opened, openLeft and openRight each check out their side into its own
 * temp file and return a source that reads that file. The output is null, so there is nowhere to
 * save.
 */
package talvatra;

import java.io.File;
import java.io.IOException;

import org.tmatesoft.svn.core.SVNException;

/**
 * Compares a file at two locations and revisions of the repository. Both sides are checked out
 * into temp files, and neither can be saved.
 */
public final class RevisionDiff extends FileCompareCommand {
    private final RepositoryUrl fromUrl;
    private final long fromRevision;
    private final File fromFile;
    private final RepositoryUrl toUrl;
    private final long toRevision;
    private final File toFile;

    /**
     * The temp files are created in a new temp directory before the task reaches the runner.
     */
    public static final void show(RepositoryUrl fromUrl, long fromRevision, RepositoryUrl toUrl, long toRevision, OperationExecutor runner,
                                  ClientFactory client, WindowContext windowContext, DocumentView view, ReportRunner report) throws IOException {
        File directory = TempDirectory.createTempDirectory();
        // The file name ends in the URL's last path segment, "r" and the revision; "Main.java" at
        // revision 17 gives a name ending in "Main.javar17".
        File fromFile = File.createTempFile("compare", fromUrl.path.getName() + "r" + fromRevision, directory);
        File toFile = File.createTempFile("compare", toUrl.path.getName() + "r" + toRevision, directory);
        // The runner receives the finished command through its selectionChanged method.
        runner.selectionChanged(new RevisionDiff(fromUrl, fromRevision, fromFile, toUrl, toRevision, toFile, client, windowContext, view, report));
    }

    private RevisionDiff(RepositoryUrl fromUrl, long fromRevision, File fromFile, RepositoryUrl toUrl, long toRevision, File toFile,
                         ClientFactory client, WindowContext windowContext, DocumentView view, ReportRunner report) {
        // The decoded target URL is the title, and the two revision numbers are passed as text.
        super(toUrl.toDecodedString(), fromUrl.getName(), toUrl.getName(), String.valueOf(fromRevision), String.valueOf(toRevision), view, report,
            client, windowContext);
        this.fromUrl = fromUrl;
        this.fromRevision = fromRevision;
        this.fromFile = fromFile;
        this.toUrl = toUrl;
        this.toRevision = toRevision;
        this.toFile = toFile;
    }

    public final StreamSource openLeft(ClientFactory client, ProgressListener progress) throws SVNException {
        // Each call checks out the file again into the temp file made by show.
        checkout(this.fromUrl, this.fromRevision, this.fromFile, client, progress);
        return new FileInputSource(this.fromFile);
    }

    public final StreamSource openRight(ClientFactory client, ProgressListener progress) throws SVNException {
        checkout(this.toUrl, this.toRevision, this.toFile, client, progress);
        return new FileInputSource(this.toFile);
    }

    /**
     * Returning null output leaves the comparison with no save target.
     */
    public final OutputStreamSource createOutput() {
        return null;
    }
}
