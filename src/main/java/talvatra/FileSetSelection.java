package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCommitPacket;

/**
 * Collects the commit items of the selected versioned entries and hands the packet to the wizard;
 * unversioned and missing files are the smart commit's rows.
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
      WorkingCopyNode file = (WorkingCopyNode) i.next();
      if (file.updateInfo != FileStatus.UNVERSIONED && file.updateInfo != FileStatus.MISSING) {
        entries.add(file);
      }
    }
    File[] paths = new File[entries.size()];
    for (int i = 0; i < paths.length; i++) {
      paths[i] = root.fileOf(((StatusEntry) entries.get(i)).path);
    }
    SVNCommitPacket packet = clients.createCommitClient(null).doCollectCommitItems(paths, false, false, SVNDepth.getInfinityOrEmptyDepth(recurse), null);
    wizard.setPacket(new CommitPacketHolder(packet, entries, packet.getCommitItems().length > 0), root);
  }
}
