/*
 * Brings a tree of local working-copy nodes up to date from SVNKit status results gathered per
 * directory. process walks the collectors and matches each one to an existing node. refreshNode
 * then rebuilds that node's children, reusing old node objects, dropping local ones no longer
 * reported, and recursing for recursive collectors. Along the way, refreshEntry records locked
 * nodes, and URLs whose port the parsed repository URL does not keep. Both sets are cleared at the
 * start of each process call and read afterwards by cleanUpLocked and canonicalizeUrls. Those
 * methods ask the user, run the SVNKit repair and rescan from the root.
 */
package talvatra;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLock;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Updates the local tree nodes from Subversion status information.
 */
public final class SvnStatusSynchronizer implements ChangeProcessor {

    /**
     * When true, isActive reports the synchronizer as active, and refreshFile reads svn properties
     * for files whose status is important.
     */
    private final boolean lockAware;
    /**
     * Nodes whose status reported a lock during the last process call. As a set, it holds each
     * node once.
     */
    private final Set lockedNodes;

    public SvnStatusSynchronizer(final boolean lockAware) {
        this.lockAware = lockAware;
        this.lockedNodes = new HashSet();
        this.urlsToCanonicalize = new HashSet();
    }

    public final boolean isActive() {
        return lockAware;
    }

    public final boolean isComplete() {
        return false;
    }

    /**
     * The collectors are copied before sorting, so the caller's collection is not reordered. A
     * collector whose root path has no node under root is skipped.
     */
    public final void process(final Collection collectors, final EntryHolder root) throws SVNException {
        lockedNodes.clear();
        urlsToCanonicalize.clear();

        final List list = new ArrayList(collectors);
        Collections.sort(list, new StatusEntryComparator());

        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            final DirectoryStatusCollector collector = (DirectoryStatusCollector) iterator.next();

            final EntryHolder node;
            if ((node = NodeUtils.findNode(root, collector.root)) == null) {
                continue;
            }
            refreshNode(collector, node);
        }
    }

    /**
     * Shared parser for entry timestamps, read as GMT.
     */
    private static final DateFormat DATE_FORMAT = createDateFormat();
    private static final Log log = LogFactory.getLogger("talvatra.file.localtree");

    public final void cleanUpLocked(final LocalPath context, final ClientFactory bundle,
                                    final FileStatusScanner scanner, final ProgressListener progressListener,
                                    final ResultCallback reload, final WindowContext serverLookup) throws SVNException {
        if (lockedNodes.isEmpty()) {
            return;
        }

        // A false answer from the window context leaves the working copy untouched.
        if (!serverLookup.matches("Parts of the working copy are locked. Do you want to clean up\n" +
                        "Administrative directories?", "Clean Up", "Clean Up", false)) {
            return;
        }

        final SVNWCClient client = bundle.createWCClient(null);
        final Set roots = new HashSet();
        // Locked nodes are mapped to their working-copy roots through a set, so ten locked nodes
        // under one root lead to a single cleanup of that root. NodeUtils.findRoot must find a
        // root for every node.
        for (final Iterator iterator = lockedNodes.iterator(); iterator.hasNext();) {
            final EntryHolder node = (EntryHolder) iterator.next();
            final EntryHolder root;
            Preconditions.checkNotNull(root = NodeUtils.findRoot(node));
            roots.add(root);
        }
        for (final Iterator iterator = roots.iterator(); iterator.hasNext();) {
            final EntryHolder node = (EntryHolder) iterator.next();
            final File path = context.fileOf(node.path);
            log.debug("Cleaning up " + path);
            progressListener.report("Cleaning up " + talvatra.PathUtils.toDisplayPath(node.path));
            // Since SVNKit 1.7 a plain cleanup keeps the locks others left; these must be broken.
            client.doCleanup(path, false, true, false, false, false, false);
        }
        // After cleanup, the whole tree is rescanned from RefreshState.ROOT, marked as added, with
        // a NullProgressMonitor.
        final ChangeTracker changes;
        (changes = new ChangeTracker()).markAdded(RefreshState.ROOT);
        scanner.scan(changes, new NullProgressMonitor(), null);
    }

    /**
     * Holds the protocol, host and port of each URL seen with a port that its RepositoryUrl drops.
     * refreshEntry fills it and process clears it.
     */
    private final Set urlsToCanonicalize;

    public final void canonicalizeUrls(final LocalPath context, final ClientFactory bundle,
                                       final FileStatusScanner scanner, final ProgressListener progressListener,
                                       final ResultCallback reload, final WindowContext serverLookup) throws SVNException {
        if (urlsToCanonicalize.isEmpty()) {
            return;
        }

        final StringBuffer buffer;
        (buffer = new StringBuffer()).append(
                "Some .svn/entries files contain URLs in non-canonical form:\n");
        buffer.append("\n");
        // Each distinct URL is listed once per line, and the whole message is wrapped at 80
        // columns before it is shown.
        for (Iterator iterator = urlsToCanonicalize.iterator(); iterator.hasNext();) {
            final SVNURL url = (SVNURL) iterator.next();
            buffer.append(url);
            buffer.append("\n");
        }
        buffer.append("\n");
        buffer.append("Some commands of TalvaTra will not work properly with such URLs, " +
                "so TalvaTra will now replace these URLs by their canonical form (relocate). " +
                "Other clients will NOT be affected by this change, so it is strongly recommended " +
                "to proceed.");

        if (!serverLookup.matches(LineBreaker.breakLines(buffer.toString(), 80), "URL Canonicalization",
                "Continue", false)) {
            return;
        }

        final SVNUpdateClient client = bundle.createUpdateClient(null);
        final File path = context.root;
        log.debug("Canonicalizing " + path);
        progressListener.report("Canonicalizing " + path);
        // Canonicalization runs over the whole working copy from context.root. If the rescan
        // leaves URLs in the set, the recursive call asks again. It returns once the set is empty
        // or the user declines.
        client.doCanonicalizeURLs(path, true, true);
        final ChangeTracker changes;
        (changes = new ChangeTracker()).markAdded(RefreshState.ROOT);
        scanner.scan(changes, new NullProgressMonitor(), null);
        canonicalizeUrls(context, bundle, scanner, progressListener, reload, serverLookup);
    }

    private void refreshNode(final DirectoryStatusCollector collector, final EntryHolder node) throws SVNException {
        // A node with no status is detached from its parent, unless it is the root or marked
        // MISSING. Its children are not visited.
        if (!refreshEntry(node, collector)) {
            if (node.status != NodeStatus.MISSING && node.parent != null) {
                ((EntryHolder) node.parent).removeChild(node);
            }
            return;
        }
        // Children are indexed before collectStaleChildren detaches them. That way, reported paths
        // can still find their old node objects and the state those objects carry.
        final Map childByPath = indexChildren(node);
        final Set oldChildren = collectStaleChildren(node);

        // Each child path the collector reports gets a node: an existing one of the right kind, or
        // else a new one. The kept children that collectStaleChildren returns are still attached,
        // so only the other nodes are added back.
        for (Iterator iterator = collector.getChildren(node.path).iterator(); iterator.hasNext();) {
            final RepositoryPath path = (RepositoryPath) iterator.next();
            final StatusEntry old = (StatusEntry) childByPath.get(path);

            // Directory paths are RefreshState values and file paths are RelativeName values, as
            // the casts require.
            if (path.isDirectory()) {
                final RefreshState dir = (RefreshState) path;
                final EntryHolder child;
                if (old instanceof EntryHolder) {
                    child = (EntryHolder) old;
                } else {
                    child = EntryHolder.create(node, dir);
                }
                refreshEntry(child, collector);
                if (!oldChildren.contains(child)) {
                    node.addChild(child);
                }

                // An ignored directory is not descended into, though its own stale children are
                // still pruned. Any other subtree is refreshed only when the collector is
                // recursive.
                if (child.status == NodeStatus.IGNORED) {
                    collectStaleChildren(child);
                } else if (collector.recursive) {
                    refreshNode(collector, child);
                }
            } else {
                final RelativeName name = (RelativeName) path;
                final WorkingCopyNode file;
                if (old instanceof WorkingCopyNode) {
                    file = (WorkingCopyNode) old;
                } else {
                    file = new WorkingCopyNode(node, name);
                }
                refreshFile(file, collector);
                if (!oldChildren.contains(file)) {
                    node.addChild(file);
                }
            }
        }
    }

    /**
     * Removes every child directory that is not REMOTE and every file that is not REPOSITORY_ONLY.
     * Returns the children kept. It loops over copies because children are removed inside the
     * loops.
     */
    private static Set collectStaleChildren(final EntryHolder node) {
        final Set result;
        Iterator iterator;
        result = new HashSet();
        for (iterator = new ArrayList(node.getChildren()).iterator(); iterator.hasNext();) {
            final EntryHolder child = (EntryHolder) iterator.next();
            if (child.status != NodeStatus.REMOTE) {
                node.removeChild(child);
            } else {
                result.add(child);
            }
        }
        for (iterator = new ArrayList(node.getFileChildren()).iterator(); iterator.hasNext();) {
            final WorkingCopyNode file = (WorkingCopyNode) iterator.next();
            if (file.updateInfo != FileStatus.REPOSITORY_ONLY) {
                node.removeChild(file);
            } else {
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Returns false, leaving the node unchanged, when the collector has no status for the node's
     * path. Otherwise it sets the status, repository info, revisions and entry properties.
     */
    private boolean refreshEntry(final EntryHolder node, final DirectoryStatusCollector collector) throws SVNException {
        final SVNStatus status;
        // the cast selects the status lookup instead of the children lookup
        if ((status = collector.getStatus((RepositoryPath) node.path)) == null) {
            return false;
        }

        // external is true only when the combined node and contents status is STATUS_EXTERNAL.
        final boolean external = status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_EXTERNAL;
        if (status.isLocked()) {
            lockedNodes.add(node);
        }

        final String copyFromURL;
        final Long copyRev;
        copyFromURL = status.getCopyFromURL();
        copyRev = status.getCopyFromRevision() != null ? new Long(status.getCopyFromRevision().getNumber()) : null;

        final NodeStatus nodeStatus;
        nodeStatus = computeState(node, status, collector.isVisited(node.path));

        final SVNURL url;
        RepositoryUrl repoUrl;
        repoUrl = (url = status.getURL()) != null ? RepositoryUrl.fromSvnUrl(url) : null;

        // a port that the repository URL does not keep marks a URL for canonicalization
        if (url != null && url.hasPort() && repoUrl.explicitPort == null) {
            final String protocol = url.getProtocol();
            final String host = url.getHost();
            final SVNURL canonicalUrl;
            // Example: a URL with port 8443 and a path, whose RepositoryUrl has no explicit port,
            // adds a URL made of protocol, host and port 8443 only, with no path.
            canonicalUrl = SVNURL.parseURIDecoded(protocol + "://" + host + ":" + url.getPort());
            urlsToCanonicalize.add(canonicalUrl);
        }

        // The status is assigned only after computeState has read the parent's status and the
        // visited flag.
        node.status = nodeStatus;

        node.setRepositoryInfo(repoUrl, external);
        applyRevisions(node, status, copyFromURL, copyRev);
        applyEntryProperties(node, status);
        return true;
    }

    private void refreshFile(final WorkingCopyNode file, final DirectoryStatusCollector collector) throws SVNException {
        final SVNStatus status;
        final LockStatus lockStatus;
        Preconditions.checkNotNull(status = collector.getStatus(file.target));
        // Every file the collector lists must have a status. With checkStolen false, the lock
        // state here is only OWN or NONE. It replaces the stored lock only when that lock is NONE,
        // OWN, BROKEN or STOLEN, so any other value survives the refresh.
        lockStatus = lockStateOf(status, false);
        if (file.lock == LockStatus.NONE
                || file.lock == LockStatus.OWN
                || file.lock == LockStatus.BROKEN
                || file.lock == LockStatus.STOLEN) {
            file.lock = lockStatus;
        }

        final String copyFromURL;
        final Long copyRev;
        copyFromURL = status.getCopyFromURL();
        copyRev = status.getCopyFromRevision() != null ? new Long(status.getCopyFromRevision().getNumber())
                    : null;

        // Files in an ignored directory are IGNORED whatever their own status is.
        if (((EntryHolder) file.parent).status == NodeStatus.IGNORED) {
            file.updateInfo = FileStatus.IGNORED;
        } else {
            file.updateInfo = FileStatus.fromStatus(status);
        }
        applyRevisions(file, status, copyFromURL, copyRev);
        final Map entryProperties = applyEntryProperties(file, status);
        // The last-modified time comes from svn:entry:text-time. It is null when the status has no
        // entry properties or that key is absent.
        file.lastModified = entryProperties != null
                    ? parseDate((String) entryProperties.get("svn:entry:text-time")) : null;
        // Otherwise nodeStatus is cleared, so properties from an earlier refresh do not remain.
        // needs-lock and executable count as set whenever the property exists, whatever its value.
        if (this.lockAware && file.updateInfo.important) {
            final PropertyBundle bundle;
            (bundle = new PropertyBundle()).fileType
                    = FileType.fromMimeType(collector.getProperty(file.target, "svn:mime-type"));
            bundle.lineEnding
                    = LineEnding.fromName(collector.getProperty(file.target, "svn:eol-style"));
            bundle.keywords
                    = KeywordSupport.parseKeywords(collector.getProperty(file.target, "svn:keywords"));
            bundle.needsLock = collector.getProperty(file.target, "svn:needs-lock") != null;
            bundle.executable = collector.getProperty(file.target, "svn:executable") != null;
            file.nodeStatus = bundle;
        } else {
            file.nodeStatus = null;
        }
    }

    /**
     * Subdirectories are keyed by path and files by target, so a path reported by the collector
     * finds its matching old node. The loop's update clause stores each child after the body has
     * read it.
     */
    private static Map indexChildren(final EntryHolder node) {
        final Map result;
        Iterator iterator;
        Object child;
        result = new HashMap();
        for (iterator = node.getChildren().iterator(); iterator.hasNext(); 
             result.put(((EntryHolder) child).path, child)) {
            child = iterator.next();
        }

        for (iterator = node.getFileChildren().iterator(); iterator.hasNext(); 
             result.put(((WorkingCopyNode) child).target, child)) {
            child = iterator.next();
        }

        return result;
    }

    /**
     * Returns null, with only the author and date set, when the status has no entry properties.
     * Absent keys give null fields.
     */
    private static Map applyEntryProperties(final StatusEntry entry, final SVNStatus status) throws SVNException {
        final Map entryProperties;
        if ((entryProperties = status.getEntryProperties()) == null) {
            // SVNKit 1.10 gives the last commit's author and date in the status itself.
            entry.author = status.getAuthor();
            entry.date = status.getCommittedDate();
            return null;
        }
        entry.author = (String) entryProperties.get("svn:entry:last-author");
        entry.date = parseDate((String) entryProperties.get("svn:entry:committed-date"));
        entry.commitDate = parseDate((String) entryProperties.get("svn:entry:prop-time"));
        entry.locked = status.isLocked();
        return entryProperties;
    }

    private static void applyRevisions(
            final StatusEntry entry, final SVNStatus status,
            final String copyFromURL, final Long copyRev) {
        // Copied entries get -1 as working revision; so do unversioned ones, whose revisions
        // SVNKit 1.10 leaves null.
        entry.setRevisionInfo(
                status.isCopied() || status.getRevision() == null ? -1L : status.getRevision().getNumber(),
                status.getCommittedRevision() == null ? -1L : status.getCommittedRevision().getNumber(), 
                copyFromURL, copyRev);
    }

    /**
     * The checks run in order. A child of an ignored directory is ignored. Otherwise, a visited
     * node other than the root is a nested root. Only after that, and always for the root, does
     * the SVN status decide; a null status gives OBSTRUCTED.
     */
    private static NodeStatus computeState(
            final EntryHolder node, final SVNStatus status, final boolean nestedRoot) {
        if (node.parent != null) {
            if (((EntryHolder) node.parent).status == NodeStatus.IGNORED) {
                return NodeStatus.IGNORED;
            }
            if (nestedRoot) {
                return NodeStatus.NESTED_ROOT;
            }
        }
        return status != null ? NodeStatus.fromStatus(status) : NodeStatus.OBSTRUCTED;
    }

    /**
     * With checkStolen false, only the local lock counts, giving OWN or NONE. With it true: no
     * remote lock gives BROKEN if a local lock exists and NONE if not; a remote lock alone gives
     * the other owner's status; and when both exist, matching IDs give OWN and different IDs give
     * STOLEN.
     */
    public static final LockStatus lockStateOf(final SVNStatus status, final boolean checkStolen) {
        final SVNLock lock;
        SVNLock remoteLock;
        lock = status.getLocalLock();
        if (!checkStolen) {
            return lock != null ? LockStatus.OWN : LockStatus.NONE;
        }

        if ((remoteLock = status.getRemoteLock()) == null) {
            return lock != null ? LockStatus.BROKEN : LockStatus.NONE;
        }
        if (lock == null) {
            return LockStatus.forOtherOwner(remoteLock.getOwner());
        }
        return remoteLock.getID().equals(lock.getID()) ? LockStatus.OWN : LockStatus.STOLEN;
    }

    private static DateFormat createDateFormat() {
        final java.text.SimpleDateFormat format;
        (format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /**
     * Turns text of the form yyyy-MM-ddTHH:mm:ss.fraction into yyyy-MM-dd HH:mm:ss by replacing T
     * with a space and cutting at the first dot, then parses it as GMT. Null text gives null, and
     * a parse failure is rethrown as an SVNException with the UNKNOWN code.
     */
    private static Date parseDate(final String text) throws SVNException {
        if (text == null) {
            return null;
        }
        String time;
        final int dot;
        time = text.replace('T', ' ');
        dot = time.indexOf('.');
        time = time.substring(0, dot);
        try {
            return DATE_FORMAT.parse(time);
        } catch (ParseException e) {
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN), e);
        }
    }
}
