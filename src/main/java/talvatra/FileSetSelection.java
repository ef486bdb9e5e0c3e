package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCommitPacket;

/**
 * Collects the commit items of the selected entries and hands the packet to the wizard.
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
    List entries = new ArrayList(files);
    File[] paths = new File[entries.size()];
    for (int i = 0; i < paths.length; i++) {
      paths[i] = root.fileOf(((StatusEntry) entries.get(i)).path);
    }
    SVNCommitPacket packet = clients.createCommitClient(null).doCollectCommitItems(paths, false, false, SVNDepth.getInfinityOrEmptyDepth(recurse), null);
    wizard.setPacket(new CommitPacketHolder(packet, entries, packet.getCommitItems().length > 0), root);
  }
}
