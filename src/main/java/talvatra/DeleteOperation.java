/*
 * Deletes each selected entry's file from disk as the per-entry step of an
 * EntryIterationOperation. Failures are reported as SVNException, and the change tracker is told
 * about the parent directory afterwards.
 */
package talvatra;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;

public final class DeleteOperation extends EntryIterationOperation {
    public final static Set DELETABLE_KINDS = FileStatus.setOf(new FileStatus[]{
         FileStatus.CONFLICT,
         FileStatus.REMOVED,
         FileStatus.ADDED,
         FileStatus.COPIED,
         FileStatus.HISTORY_SCHEDULED,
         FileStatus.MODIFIED,
         FileStatus.UNCHANGED,
         FileStatus.UNVERSIONED
    });

    public DeleteOperation(List selection) {
        super(selection, "Deleting {0}");
    }

    public final void processEntry(WorkingCopyNode entry, LocalPath localPath, ClientFactory c, TagResult tag, ChangeTracker tracker, ProgressListener progress) throws SVNException {
        this.log.debug("Delete " + entry.getLocalPath());

        final File file;
        // Only an existing regular file passes; a directory or a missing path fails here before
        // anything is removed.
        if (!(file = localPath.fileOf(entry.target)).isFile())
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, "Can't find file '" + entry.getLocalPath() + "'."));
        // File.delete reports failure by returning false rather than by throwing, so the result is
        // turned into an exception here.
        if (!file.delete())
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, "Could not delete file '" + entry.getLocalPath() + "'."));

        // Reached only after a successful delete.
        tracker.markIgnored(entry.target.getParent());
    }
}
