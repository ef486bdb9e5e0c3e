/*
 * Reports statuses gathered for a tree of entries. process sorts the collectors by root and calls
 * onItemStatus for each collector root found under the root holder. It then merges every collected
 * path status and passes each one to reportStatus in path order. Subclasses supply the two
 * callbacks, while isActive is fixed at false and isComplete at true.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNStatus;

public abstract class StatusReporter implements ChangeProcessor {

  public final boolean isActive() {
    return false;
  }

  public final boolean isComplete() {
    return true;
  }

  public final void process(Collection classifiedNodes, EntryHolder rootEntryHolder) throws SVNException {
    // order status collectors by their root
    List statusCollectors = new ArrayList(classifiedNodes);
    Collections.sort(statusCollectors, new StatusEntryComparator());

    // collect the status of every path
    Map result = new HashMap();
    for (Iterator entryIterator = statusCollectors.iterator(); entryIterator.hasNext();) {
      DirectoryStatusCollector statusCollector = (DirectoryStatusCollector)entryIterator.next();
      // A collector whose root has no node still contributes its path statuses below.
      EntryHolder matchingEntryHolder = NodeUtils.findNode(rootEntryHolder, statusCollector.root);
      if (matchingEntryHolder != null) {
        onItemStatus(matchingEntryHolder, statusCollector.recursive);
      }

      Collection paths = statusCollector.getStatuses();
      for (Iterator pathIterator = paths.iterator(); pathIterator.hasNext();) {
        RepositoryPath repositoryPath = (RepositoryPath)pathIterator.next();
        SVNStatus status = statusCollector.getStatus(repositoryPath);
        // Collectors are visited in root order, so when two report the same path, the one later in
        // that order wins.
        result.put(repositoryPath, status);
      }
    }

    List paths = new ArrayList(result.keySet());
    // Sorting the merged keys gives reportStatus a path order regardless of HashMap order.
    Collections.sort(paths, PathComparator.getInstance());

    for (Iterator i = paths.iterator(); i.hasNext();) {
      RepositoryPath repositoryPath = (RepositoryPath)i.next();
      SVNStatus status = (SVNStatus)result.get(repositoryPath);
      reportStatus(rootEntryHolder, status, repositoryPath);
    }
  }

  public abstract void onItemStatus(EntryHolder info, boolean recursive);

  public abstract void reportStatus(EntryHolder holder, SVNStatus status, RepositoryPath path);

}
