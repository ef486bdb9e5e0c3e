package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCommitPacket;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusClient;

/**
 * Collects the commit items of the selected versioned entries, with the added directories above
 * them and the other side of their moves, and hands the packet to the wizard; unversioned and
 * missing files are the smart commit's rows.
 */
public final class FileSetSelection implements Operation {
  private final Set files;
  private final boolean recurse;
  private final FileSelectionBase wizard;

  public FileSetSelection(Set files, boolean recurse, FileSelectionBase wizard) {
    this.files = files;
    this.recurse = recurse;
    this.wizard = wizard;
  }

  public void execute(LocalPath root, ClientFactory clients, ProgressListener progress, ResultCallback callback) throws SVNException {
    List entries = new ArrayList();
    for (Iterator i = files.iterator(); i.hasNext();) {
      StatusEntry entry = (StatusEntry) i.next();
      if (!entries.contains(entry) && (!entry.isWorkingCopy()
          || ((WorkingCopyNode) entry).updateInfo != FileStatus.UNVERSIONED && ((WorkingCopyNode) entry).updateInfo != FileStatus.MISSING)) {
        entries.add(entry);
        // An added directory above goes with the entry, since the repository does not know it yet.
        for (EntryHolder parent = entry.parent; parent != null && (parent.status == NodeStatus.ADDED || parent.status == NodeStatus.COPIED)
            && !entries.contains(parent); parent = parent.parent) {
          entries.add(parent);
        }
      }
    }
    List paths = new ArrayList();
    SVNStatusClient statusClient = clients.createStatusClient(null);
    for (Iterator i = entries.iterator(); i.hasNext();) {
      StatusEntry entry = (StatusEntry) i.next();
      File file = root.fileOf(entry.path);
      paths.add(file);
      // Both sides of a move are committed together.
      if (entry.isWorkingCopy() ? ((WorkingCopyNode) entry).updateInfo == FileStatus.COPIED || ((WorkingCopyNode) entry).updateInfo == FileStatus.REMOVED
          : ((EntryHolder) entry).status == NodeStatus.COPIED || ((EntryHolder) entry).status == NodeStatus.REMOVED) {
        SVNStatus status = statusClient.doStatus(file, false);
        File other = status.getMovedFromPath() != null ? status.getMovedFromPath() : status.getMovedToPath();
        if (other != null && !paths.contains(other)) {
          paths.add(other);
        }
      }
    }
    // With only unversioned or missing files selected, the smart commit rows are all there is.
    SVNCommitPacket packet = paths.isEmpty() ? SVNCommitPacket.EMPTY : clients.createCommitClient(null)
        .doCollectCommitItems((File[]) paths.toArray(new File[paths.size()]), false, false, SVNDepth.getInfinityOrEmptyDepth(recurse), null);
    wizard.setPacket(new CommitPacketHolder(packet, entries, packet.getCommitItems().length > 0), root);
  }
}
