package talvatra;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.SVNProperties;
import org.tmatesoft.svn.core.io.ISVNEditor;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Queries one location through a repository opened at that location or at one of its parents.
 * A revision of -1 means the latest revision.
 */
public final class RepositoryProbe {
    private final SVNRepository repository;

    /**
     * The location's path relative to the repository's location, "" for the location itself.
     */
    private final String path;

    public RepositoryProbe(SVNRepository repository, RepositoryUrl location) {
        this.repository = repository;
        this.path = relativePath(RepositoryUrl.fromSvnUrl(repository.getLocation()), location);
    }

    public final boolean exists(long revision) throws SVNException {
        return repository.checkPath(path, revision) != SVNNodeKind.NONE;
    }

    /**
     * True only for a file.
     */
    public final boolean existsAt(long revision) throws SVNException {
        return repository.checkPath(path, revision) == SVNNodeKind.FILE;
    }

    /**
     * True only for a directory, whose entries can then be listed.
     */
    public final boolean canRead(long revision) throws SVNException {
        return repository.checkPath(path, revision) == SVNNodeKind.DIR;
    }

    /**
     * Adds the directory's properties to properties and its SVNDirEntry objects to entries.
     */
    public final void collectEntries(long revision, Map properties, Collection entries) throws SVNException {
        SVNProperties directoryProperties = new SVNProperties();
        repository.getDir(path, revision, directoryProperties, entries);
        properties.putAll(directoryProperties.asMap());
    }

    /**
     * Writes the file's content at the revision into target.
     */
    public final void checkoutTo(File target, long revision, ProgressListener progressListener) throws SVNException {
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
            try {
                repository.getFile(path, revision, null, out);
            }
            finally {
                out.close();
            }
        }
        catch (IOException e) {
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.IO_ERROR, e.getMessage()), e);
        }
        progressListener.onProgress(1.0);
    }

    /**
     * Copies source to target in one commit, through a repository opened at a common parent of
     * both. A null revision copies the latest one; without a source, target is added as a new
     * directory. Returns the new revision.
     */
    public static final long copyUrl(SVNRepository repository, RepositoryUrl target, RepositoryUrl source,
        Long revision, String message) throws SVNException {
        RepositoryUrl root = RepositoryUrl.fromSvnUrl(repository.getLocation());
        String targetPath = relativePath(root, target);
        String sourcePath = source != null ? relativePath(root, source) : null;
        long sourceRevision = source == null ? -1L : revision != null ? revision.longValue() : repository.getLatestRevision();

        ISVNEditor editor = repository.getCommitEditor(message, null);
        try {
            editor.openRoot(-1);
            // Opens the directories above the target, then adds the target as a copy.
            int opened = 0;
            for (int slash = targetPath.indexOf('/'); slash >= 0; slash = targetPath.indexOf('/', slash + 1)) {
                editor.openDir(targetPath.substring(0, slash), -1);
                opened++;
            }
            editor.addDir(targetPath, sourcePath, sourceRevision);
            editor.closeDir();
            for (; opened > 0; opened--) {
                editor.closeDir();
            }
            editor.closeDir();
            SVNCommitInfo info = editor.closeEdit();
            return info.getNewRevision();
        }
        catch (SVNException e) {
            editor.abortEdit();
            throw e;
        }
    }

    private static String relativePath(RepositoryUrl parent, RepositoryUrl location) {
        RefreshState relative = location.path.relativeTo(parent.path);
        Preconditions.checkNotNull(relative);
        return relative.isRoot() ? "" : relative.path.substring(1);
    }
}
