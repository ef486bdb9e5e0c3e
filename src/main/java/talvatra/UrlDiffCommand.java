/*
 * Runs a repository-to-repository diff of the pair's two nodes and streams the result straight
 * into the target file. It returns a one-line summary naming the file, both nodes and both
 * revisions.
 */
package talvatra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Writes the differences between two repository locations, each at its revision, to a patch file.
 * The pair's first flag means recursive, its second ignoring ancestry; a null revision is HEAD.
 */
public final class UrlDiffCommand implements ContentFetcher {
  private final NodePair pair;
  private final File file;

  public UrlDiffCommand(NodePair pair, File file) {
    this.pair = pair;
    this.file = file;
  }

  public final String readContent(ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
    SVNRevision revision1 = RepositoryTask2.toRevision(pair.firstRevision);
    SVNRevision revision2 = RepositoryTask2.toRevision(pair.secondRevision);
    OutputStream out = null;
    try {
      out = new FileOutputStream(file);
      // Depth is infinity when the first flag is set and files-only otherwise. The second flag is
      // inverted because the diff call takes whether to use ancestry.
      clientFactory.createDiffClient(null).doDiff(pair.firstNode.toSvnUrl(), revision1, pair.secondNode.toSvnUrl(), revision2,
          SVNDepth.getInfinityOrFilesDepth(pair.firstFlag), !pair.secondFlag, out);
    } catch (IOException e) {
      // A failure to open the file is rethrown as an SVNException with the IO_ERROR code, matching
      // the method's declared exception.
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.IO_ERROR, e.getMessage()), e);
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
        }
      }
    }
    return "Created " + file + " from " + pair.firstNode + " (" + revision1 + ") and " + pair.secondNode + " (" + revision2 + ").";
  }
}
