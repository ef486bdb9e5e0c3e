/*
 * Deletes a working-copy directory from disk, but only when the path is an existing directory and
 * the path itself or one of its ancestors has unversioned status according to FileStatusScanner.
 * After deleting, it reports the parent path, or the path itself when there is no parent, to the
 * ChangeTracker through markIgnored.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;

public final class DeleteDirectoryCommand extends NodeCommand {
  public DeleteDirectoryCommand(EntryHolder file) {
    super(file, "Deleting {0}");
  }

  /**
   * Throws an SVNException with code UNKNOWN when the path is not a directory or no unversioned
   * ancestor exists. Both checks run before deleteDirectory, so a failed check leaves the disk
   * untouched.
   */
  public final void processNode(EntryHolder file, LocalPath treePathConverter, ClientFactory clientFactory, TagResult progressListener, ChangeTracker changeListener, ProgressListener progressCallback) throws SVNException {
    log.debug(new StringBuffer().append("Deleting ").append(file.getLocalPath()).toString());
    File directory;
    if (!(directory = treePathConverter.fileOf(file.path)).isDirectory()) {
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, new StringBuffer().append("Can't find directory '").append(file.getLocalPath()).append("'.").toString()));
    }
    RefreshState unversionedFile;
    if ((unversionedFile = findUnversionedAncestor(file, treePathConverter, clientFactory)) == null) {
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, new StringBuffer().append("Directory '").append(file.path).append("' is not ").append("unversioned.").toString()));
    }
    FileUtils.deleteDirectory(directory);
    RefreshState fileName;
    // Marks the parent, or the path itself when getParent returns null.
    changeListener.markIgnored((fileName = file.path).getParent() != null ? fileName.getParent() : fileName);
  }

  // Walks up from the node's path and returns the first path that is unversioned.
  private RefreshState findUnversionedAncestor(EntryHolder file, LocalPath treePathConverter, ClientFactory clientFactory) throws SVNException {
    // The check starts with the node itself and moves upward, so a versioned directory inside an
    // unversioned one still qualifies. Reaching the root without a match returns null.
    for (RefreshState fileName = file.path; fileName != null; fileName = fileName.getParent()) {
      if (FileStatusScanner.getStatus(treePathConverter, clientFactory, fileName) == NodeStatus.UNVERSIONED) {
        return fileName;
      }
    }

    return null;
  }
}
