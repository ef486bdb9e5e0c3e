/*
 * Maps source repository URLs to a target URL and revision, built from a list of revision pairs. A
 * lookup also covers paths below a mapped URL by carrying the remaining relative path over to the
 * target. With no match the URL lookup gives null and the revision lookup gives -1.
 */
package talvatra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UrlMapping {
	private final Map mappings = new HashMap();
	
	public UrlMapping(List list) {
		for(Iterator iterator = list.iterator(); iterator.hasNext();) {
			RevisionPair revisionpair = (RevisionPair) iterator.next();
			RepositoryUrl repositoryurl;
			// Pairs without a target URL are skipped. For a repeated source URL the later pair
			// replaces the earlier one.
			if((repositoryurl = revisionpair.toRange) == null)
				continue;
			long l = revisionpair.toRevision;
			TimestampedNode timestampednode = new TimestampedNode(repositoryurl, l);
			mappings.put(revisionpair.fromRange, timestampednode);
		}
		
	}
	
	public final RepositoryUrl getMappedUrl(RepositoryUrl repositoryurl) {
		TimestampedNode timestampednode;
		if((timestampednode = findMapping(repositoryurl)) != null)
			return timestampednode.node;
		else
			return null;
	}
	
	public final long getMappedRevision(RepositoryUrl repositoryurl) {
		TimestampedNode timestampednode;
		if((timestampednode = findMapping(repositoryurl)) != null)
			return timestampednode.timestamp;
		else
			return -1L;
	}
	
	public final TimestampedNode findMapping(RepositoryUrl repositoryurl) {
		// Walks from the URL itself up through its parents, so the deepest mapped ancestor wins.
		// With /trunk mapped to /branches/b at revision 7, /trunk/src/a.c yields
		// /branches/b/src/a.c at revision 7.
		for(RepositoryUrl repositoryurl1 = repositoryurl; repositoryurl1 != null; repositoryurl1 = repositoryurl1.getParent()) {
			TimestampedNode timestampednode;
			if((timestampednode = (TimestampedNode) mappings.get(repositoryurl1)) != null) {
				RefreshState l = repositoryurl.path.relativeTo(repositoryurl1.path);
				RepositoryUrl repositoryurl2 = timestampednode.node.appendPath(l);
				long l1 = timestampednode.timestamp;
				timestampednode = new TimestampedNode(repositoryurl2, l1);
				return timestampednode;
			}
		}
		
		return null;
	}
}
