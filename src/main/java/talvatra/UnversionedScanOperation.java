/*
 * Collects unversioned and missing paths among the given entries with the Subversion status
 * client, then reports both lists to the callback once. Each entry isShown accepts is checked
 * along its ancestor chain: an unversioned ancestor puts the entry in the unversioned list, a
 * missing one in the flags list. Otherwise a status walk under the entry adds what the collector
 * reports as unversioned, plus missing paths not under a deleted path. Last, each unversioned
 * directory is scanned for unversioned children, appended before the callback runs.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNStatusType;

public final class UnversionedScanOperation implements Operation {
	private final List items;
	private final ItemsListener callback;
	private final boolean descend;

	public UnversionedScanOperation(List items, ItemsListener callback, boolean descend)
	{
		Preconditions.checkNotNull(items);
		Preconditions.checkNotNull(callback);
		// Copies the list, so later changes by the caller do not affect the scan.
		this.items = new ArrayList(items);
		this.callback = callback;
		this.descend = descend;
	}

	public void execute(LocalPath root, ClientFactory factory, ProgressListener progress, ResultCallback output) throws SVNException
	{
		SVNStatusClient svnClient = factory.createStatusClient(null);
		List unversioned = new ArrayList();
		List flags = new ArrayList();
		java.util.Iterator iterator = this.items.iterator();

		// The inner loop skips entries isShown rejects; when the iterator runs out, the scan
		// finishes and returns, which is this loop's only normal exit.
		while (true) {
			StatusEntry item;
			do {
				if (!iterator.hasNext()) {
					// Children are gathered into a separate collection before being appended, so
					// the list is not changed while collectChildren iterates it.
					unversioned.addAll(collectChildren(root, factory, unversioned));
					this.callback.itemsChanged(unversioned, flags);
					return;
				}

				item = (StatusEntry) iterator.next();
			} while (!isShown(item, this.descend));

			if (checkUnversioned(item, unversioned, flags, root, svnClient)) {
				StatusCollector collector = new StatusCollector(root);
				// Walks the entry's working-copy file, recursing only when descend is set, and
				// feeds statuses to the collector.
				svnClient.doStatus(root.fileOf(item.path), this.descend, false, true, false, true, collector);
				addReported(unversioned, collector);
				addUnfiltered(flags, collector);
			}
		}
	}

	/**
	 * Returns true only when no path in the entry's ancestor chain is unversioned or missing; the
	 * first such path records the entry in the matching list and stops the check.
	 */
	private static boolean checkUnversioned(StatusEntry entry, List unversioned, List flags, LocalPath root, SVNStatusClient client) throws SVNException
	{
		java.util.Iterator iterator;
		List parents;
		iterator = (parents = PathUtils.ancestorChain(entry.path)).iterator();
		while (iterator.hasNext()) {
			RepositoryPath parent;
			SVNStatus status;
			if ((status = client.doStatus(root.fileOf(parent = (RepositoryPath) iterator.next()), false)).getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_UNVERSIONED) {
				unversioned.add(entry.path);
				return false;
			}

			if (status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_MISSING) {
				flags.add(entry.path);
				return false;
			}
		}

		return true;
	}

	/**
	 * Only directory paths are scanned, each passed as a RefreshState to the unversioned report
	 * with the shared collector.
	 */
	private static Collection collectChildren(LocalPath root, ClientFactory factory, List items) throws SVNException
	{
		StatusCollector collector = new StatusCollector(root);
		java.util.Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			RepositoryPath item;
			if ((item = (RepositoryPath) iterator.next()).isDirectory()) {
				StatusUtil.reportUnversioned(root, (RefreshState) item, collector, factory, true);
			}
		}

		return collector.getUnversioned();
	}

	/**
	 * Working-copy entries pass only when unversioned or missing; other entries pass the same test
	 * when descend is off and always pass when it is on.
	 */
	private static boolean isShown(StatusEntry entry, boolean descend)
	{
		if (entry.isWorkingCopy()) {
			FileStatus status;
			if (((status = ((WorkingCopyNode) entry).updateInfo) != FileStatus.UNVERSIONED) && (status != FileStatus.MISSING)) {
				return false;
			}

			return true;
		} else if (!descend) {
			NodeStatus status;
			if (((status = ((EntryHolder) entry).status) != NodeStatus.UNVERSIONED) && (status != NodeStatus.MISSING)) {
				return false;
			}

			return true;
		} else {
			return true;
		}
	}

	private static void addReported(List destination, StatusCollector collector)
	{
		destination.addAll(collector.getUnversioned());
	}

	/**
	 * Keeps each missing path unless one of its ancestors is among the deleted paths from the same
	 * collector.
	 */
	private static void addUnfiltered(List destination, StatusCollector collector)
	{
		Set deleted = new HashSet(collector.getDeleted());
		java.util.Iterator iterator = collector.getMissing().iterator();

		RepositoryPath item;
		while (iterator.hasNext()) {
			if (!isCovered(item = (RepositoryPath) iterator.next(), deleted)) {
				destination.add(item);
			}
		}
	}

	private static boolean isCovered(RepositoryPath item, Set deleted)
	{
		List parents;
		java.util.Iterator iterator = (parents = PathUtils.ancestorChain(item)).iterator();
		while (iterator.hasNext()) {
			if (deleted.contains(iterator.next())) {
				return true;
			}
		}

		return false;
	}
}
