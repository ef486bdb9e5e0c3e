package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;

/**
 * Base for SVN commands that process a fixed list of working-copy nodes one at a time. execute
 * calls begin, feeds each node to processEntry, and calls end even when a node throws. The
 * ProgressIterator reports under the title and is itself passed as the progress listener. The list
 * is copied at construction.
 */
public abstract class EntryIterationOperation implements SvnCommand {
  private final List entries;
  private final String title;

  public EntryIterationOperation(List entries, String title) {
    this.entries = new ArrayList(entries);
    this.title = DialogStrings.appendSpacedEllipsis(title);
  }

  public final void execute(LocalPath info, ClientFactory clients, TagResult result, ChangeTracker recorder, ProgressListener progress, ResultCallback res) throws SVNException {
    begin();
    try {
      ProgressIterator iter = new ProgressIterator(entries, progress, title);
      while (iter.hasNext()) {
        WorkingCopyNode node = (WorkingCopyNode)iter.next();
        processEntry(node, info, clients, result, recorder, iter);
      }
    }
    finally {
      end();
    }
  }

  public void begin() throws SVNException {
  }
  public void end() throws SVNException  {
  }

  public abstract void processEntry(WorkingCopyNode node, LocalPath info, ClientFactory clients, TagResult result, ChangeTracker recorder, ProgressListener progress) throws SVNException;

  public final int size() {
    return entries.size();
  }
}
