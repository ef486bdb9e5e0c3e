/*
 * Opens one repository session for a whole batch of nodes and reads each node's directory listing
 * at the requested revision. Each listing is split into child directory nodes and file nodes, and
 * both lists are handed to the node on the event thread; the scanner waits for that before it
 * reads the next node. The shared WorkingCopy root holds the last failure's message, and the
 * session is closed on success and on failure.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNDirEntry;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.SVNProperties;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Lists the directories and files below repository browser nodes.
 */
public final class RepositoryScanner {
  private final WorkingCopy root;

  /**
   * The node's root must be a WorkingCopy.
   */
  public static final RepositoryScanner of(SvnNode node) {
    return new RepositoryScanner((WorkingCopy)NodeUtil.findRoot(node));
  }

  private RepositoryScanner(WorkingCopy root) {
    this.root = root;
  }

  /**
   * Makes the directories and files below each node at the revision, HEAD for null, its children. A failure
   * is kept as the root's error before it is thrown.
   */
  public final void scan(Long revision, Collection nodes, ISVNAuthenticationManager authManager, ProgressListener progress, ResultCallback callback) throws SVNException {
    // Clearing the error first lets a successful scan remove a message left by an earlier failure.
    root.error = null;
    SVNRepository repository = null;
    try {
      repository = RepositoryAccess.createRepository(root.key.getRepository(), authManager);
      // SVNKit reads -1 as the latest revision.
      long svnRevision = revision != null ? revision.longValue() : -1L;
      for (Iterator i = nodes.iterator(); i.hasNext();) {
        final SvnNode node = (SvnNode)i.next();
        List entries = new ArrayList();
        // The node path starts with a slash; dropping it gives a path relative to the location the
        // repository was opened at.
        repository.getDir(node.getPath().path.substring(1), svnRevision, (SVNProperties)null, entries);
        final List children = new ArrayList();
        final List files = new ArrayList();
        for (Iterator j = entries.iterator(); j.hasNext();) {
          SVNDirEntry entry = (SVNDirEntry)j.next();
          // Any entry that is not a directory, including an unknown kind, becomes a file node.
          if (entry.getKind() != SVNNodeKind.DIR) {
            RepositoryFileNode file = new RepositoryFileNode(node, RelativeName.create(node.getPath(), entry.getName()));
            file.entry = entry;
            files.add(file);
            continue;
          }
          SvnNode child = new SvnNode(node, RefreshState.child(node.getPath(), entry.getName()));
          // Shows the entry's last-changed revision and author, for example "42, " followed by the
          // author.
          child.detail = entry.getRevision() + ", " + entry.getAuthor();
          children.add(child);
        }
        // Waiting here means each node is filled in before the next listing is requested.
        EdtUtils.runAndWait(new Runnable() {
          public final void run() {
            node.setChildren(children, files);
          }
        });
      }
    } catch (SVNException e) {
      root.error = e.getMessage();
      throw e;
    } finally {
      // Null when createRepository itself failed, so there is no session to close.
      if (repository != null) {
        repository.closeSession();
      }
    }
  }
}
