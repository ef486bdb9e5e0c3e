/*
 * Compares a file as it was at a given repository revision with the current working-copy entry.
 * schedule makes a temp file in a new temp directory, builds the task and passes it to the
 * executor. Later, openLeft checks that revision out into the temp file and reads it, and
 * openRight streams the local entry from the session. createOutput lets results be saved to the
 * matching working-copy item, if one is found.
 */
package talvatra;

import java.io.File;
import java.io.IOException;

import org.tmatesoft.svn.core.SVNException;

public final class CompareTask extends FileCompareCommand {
    private final RepositoryUrl source;
    private final File tempFile;
    private final long revision;
    private final RelativeName entry;
    private final MainWindowController context;

    public static final void schedule(RepositoryUrl source, long revision, RelativeName entry, MainWindowController context, OperationExecutor listener, WindowContext windowContext, DocumentView view, ReportRunner runner) throws IOException {
        // The suffix joins the source name, "r" and the revision: Foo.java at revision 42 gives
        // "Foo.javar42" after the "compare" prefix.
        File tempFile = File.createTempFile("compare", source.path.getName() + "r" + revision, TempDirectory.createTempDirectory());
        ClientFactory client = context.createClient();
        listener.selectionChanged(new CompareTask(client, windowContext, source, tempFile, entry, revision, context, view, runner));
    }

    private CompareTask(ClientFactory client, WindowContext windowContext, RepositoryUrl source, File tempFile, RelativeName entry, long revision, MainWindowController context, DocumentView view, ReportRunner runner) {
        super(PathUtils.toDisplayPath(entry), source.path.getName(), entry.path, String.valueOf(revision), "HEAD", view, runner, client, windowContext);
        this.source = source;
        this.tempFile = tempFile;
        this.revision = revision;
        this.entry = entry;
        this.context = context;
    }

    public final StreamSource openLeft(ClientFactory client, ProgressListener progress) throws SVNException {
        // The checkout fills tempFile, so it has to finish before the returned FileInputSource
        // reads that file.
        checkout(this.source, this.revision, this.tempFile, client, progress);
        return new FileInputSource(this.tempFile);
    }

    public final StreamSource openRight(ClientFactory client, ProgressListener progress) throws SVNException {
        return FileStreamSource.create(this.context.getSession(), this.entry);
    }

    public final OutputStreamSource createOutput() throws SVNException {
        WorkingCopyNode item;
        // When the entry maps to no working-copy item, there is no save target and null is
        // returned.
        return (item = NodeUtils.findItem(this.context.projectContext.state, this.entry)) == null?null:new SavingOutputProvider(item, this.context, null);
    }
}
