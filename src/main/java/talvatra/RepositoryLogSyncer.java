package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;
import org.tmatesoft.svn.core.SVNNodeKind;

/**
 * Fetches the new transactions of a repository into its transaction store. One instance serves
 * all stores; ProjectRegistry.init creates it.
 */
public final class RepositoryLogSyncer {
  private static RepositoryLogSyncer instance;

  private final SvnRepositoryProvider repositories;

  public static final RepositoryLogSyncer getInstance(SvnRepositoryProvider repositories) {
    instance = new RepositoryLogSyncer(repositories);
    return instance;
  }

  /**
   * Valid after getInstance(SvnRepositoryProvider).
   */
  public static final RepositoryLogSyncer getInstance() {
    Preconditions.checkNotNull(instance);
    return instance;
  }

  private RepositoryLogSyncer(SvnRepositoryProvider repositories) {
    this.repositories = repositories;
  }

  /**
   * For each repository that the store's configuration reaches, fetches the log from the revision
   * after the last one fetched up to the latest, and adds one transaction per revision that
   * changed a path of the configuration. The last fetched revision is kept per repository UUID in
   * the store's properties. Errors go to the scheduler's listeners.
   */
  public final void sync(EntryStore store) {
    try {
      RepositoryRoot[] roots = RepositoryRoot.load(repositories, store);
      for (int i = 0; i < roots.length; i++) {
        fetch(store, roots[i]);
      }
    } catch (SVNException e) {
      SchedulerBase.getInstance().reportError(store, e.getMessage(), e);
    }
  }

  /**
   * A change keeps the name of the configuration entry it falls under as title, the copy source
   * as URL, the change type (A, M, D, R) as width and the node kind (1 file, 2 directory, 0
   * unknown) as height.
   */
  private void fetch(EntryStore store, final RepositoryRoot root) throws SVNException {
    String key = "revision." + root.uuid;
    String last = store.getProperty(key);
    final List transactions = new ArrayList();
    try {
      root.startRevision = last == null ? 0 : Long.parseLong(last) + 1;
      root.endRevision = root.repository.getLatestRevision();
      if (root.startRevision > root.endRevision) {
        return;
      }
      root.repository.log(new String[] {root.commonPath}, root.startRevision, root.endRevision, true, false, new ISVNLogEntryHandler() {
        public void handleLogEntry(SVNLogEntry entry) {
          List changes = new ArrayList();
          for (Iterator it = entry.getChangedPaths().values().iterator(); it.hasNext();) {
            SVNLogEntryPath change = (SVNLogEntryPath) it.next();
            NamePair mapping = root.findMapping(change.getPath());
            if (mapping != null) {
              int kind = change.getKind() == SVNNodeKind.DIR ? 2 : change.getKind() == SVNNodeKind.FILE ? 1 : 0;
              changes.add(new NamedRange(mapping.name, change.getPath(), change.getCopyPath(), change.getType(), kind));
            }
          }
          if (!changes.isEmpty()) {
            transactions.add(new LogEntry(String.valueOf(entry.getRevision()), entry.getDate() != null ? entry.getDate().getTime() : 0,
                TextUtils.nullToEmpty(entry.getAuthor()), TextUtils.nullToEmpty(entry.getMessage()),
                (Descriptor[]) changes.toArray(new Descriptor[changes.size()])));
          }
        }
      });
    } finally {
      root.repository.closeSession();
    }
    store.addEntries((TreeNode2[]) transactions.toArray(new TreeNode2[transactions.size()]));
    store.setProperty(key, String.valueOf(root.endRevision));
  }
}
