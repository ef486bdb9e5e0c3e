package talvatra;

import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;

/**
 * Builds the operations that scan the state of selected entries again, including their state in
 * the repository, and hand the result to a processor.
 */
public final class OperationFactory {

  /**
   * Scans the directories of the given files, without descending.
   */
  public static final Operation create(WorkingCopyRef context, List files, ChangeProcessor processor) {
    ChangeTracker changes = new ChangeTracker();
    for (Iterator i = files.iterator(); i.hasNext();) {
      changes.markModified(((WorkingCopyNode) i.next()).target.getParent());
    }
    return create(context, changes, processor);
  }

  /**
   * Scans the directory and everything below it.
   */
  public static final Operation create(WorkingCopyRef context, EntryHolder directory, ChangeProcessor processor) {
    ChangeTracker changes = new ChangeTracker();
    changes.markAdded(directory.path);
    return create(context, changes, processor);
  }

  private static Operation create(final WorkingCopyRef context, final ChangeTracker changes, final ChangeProcessor processor) {
    return new Operation() {
      public final void execute(LocalPath root, ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
        new FileStatusScanner(context, root, clientFactory, processor).scan(changes, progress, callback);
      }
    };
  }
}
