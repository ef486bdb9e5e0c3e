package talvatra;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNPropertyHandler;
import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNPropertyData;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

/**
 * Receives status notifications from an {@link SVNStatusClient} and collects them.
 *
 *
 */
public final class DirectoryStatusCollector implements ISVNStatusHandler, ISVNPropertyHandler
{
    private static final Log LOG = LogFactory.getLog("talvatra.file.scannermap");

    public final RefreshState root;
    public final boolean recursive;

    /** map of properties that is fed by the fetcher */
    private final MultiValueMap propertyMap;

    /** map of known status entries by their location */
    private final Map statusByPath;

    /** map of known entries by their location */
    private final Map entriesByPath;

    /** cache of all visited nodes */
    private final Set visited;

    /** receives the current status message */
    private final ProgressListener progress;

    /**
     * Turns files reported by the status and property callbacks into RepositoryPath keys.
     */
    private final LocalPath pathMapper;

    /** reverse index cache, it needs to be reset when new entries are added */
    private MultiValueMap reverseIndex;


    public DirectoryStatusCollector(RefreshState a_root, boolean a_recursive, ProgressListener a_progress, LocalPath a_pathMapper)
    {
        // pathMapper is not checked here, yet every handler calls it.
        Preconditions.checkNotNull(a_root);
        Preconditions.checkNotNull(a_progress);

        root = a_root;
        recursive = a_recursive;
        progress = a_progress;
        pathMapper = a_pathMapper;

        propertyMap = new MultiValueMap();
        statusByPath = new HashMap();
        entriesByPath = new HashMap();
        visited = new HashSet();
    }


    public final void handleStatus(SVNStatus a_status)
    {
        // externals are mapped below the external root
        RepositoryPath path;
        SVNStatusType statusContent = a_status.getCombinedNodeAndContentsStatus();
        // External roots are rebased below RefreshState.EXTERNAL, so they get keys distinct from
        // the normal tree.
        if (statusContent == SVNStatusType.STATUS_EXTERNAL) {
            path = RefreshState.create(RefreshState.EXTERNAL, pathMapper.toPath(a_status.getFile(), a_status.getKind()).path);
        }
        else {
            path = pathMapper.toPath(a_status.getFile(), a_status.getKind());
        }

        // Directories and files are tested through different relativeTo methods. A null result
        // means the path is outside root, and it is dropped without touching any map.
        if (path.isDirectory()) {
            if (((RefreshState) path).relativeTo(root) == null)
            {
                LOG.trace("Ignoring " + path);
                return;
            }
        }
        else if (((RelativeName) path).relativeTo(root) == null)
        {
            LOG.trace("Ignoring " + path);
            return;
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(path + " " + a_status.getRevision() + " " + a_status.getCombinedNodeAndContentsStatus() + " " + a_status.getKind());
        }

        // another status changed, so the reverse index is stale
        reverseIndex = null;

        // updates happen several times for items
        // so we overwrite the status if there is no such status yet
        // or if the new entry has a kind
        SVNStatus oldStatus = (SVNStatus) statusByPath.get(path.path);
        // The first report for a path is always stored. Later reports replace it only when they
        // carry a real kind, not NONE or UNKNOWN, so a kindless repeat cannot overwrite a good
        // entry.
        if ((oldStatus == null)
                || ((a_status.getKind() != SVNNodeKind.NONE) && (a_status.getKind() != SVNNodeKind.UNKNOWN)))
        {
            statusByPath.put(path.path, a_status);
            entriesByPath.put(path.path, path);

            // If the replaced status was an external, the new status is marked external too, so
            // the flag survives the overwrite.
            if ((oldStatus != null) && (oldStatus.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_EXTERNAL))
            {
                a_status.markExternal();
            }
        }

        // Progress shows the directory being scanned, using the parent for files. updateCurrent
        // rejects null, so a file here needs a parent.
        updateCurrent(path.isDirectory() ? (RefreshState) path : path.getParent());
    }


    public final void handleProperty(File a_path, SVNPropertyData a_property)
    {
        // The kind is unknown here. Properties are keyed by the RepositoryPath object, while
        // statuses are keyed by its path string.
        RepositoryPath path = pathMapper.toPath(a_path, SVNNodeKind.UNKNOWN);

        propertyMap.add2(path, a_property);

        updateCurrent(path.isDirectory() ? (RefreshState) path : path.getParent());
    }


    /**
     * Properties addressed by URL or by revision are ignored; only working-copy files are
     * collected.
     */
    public final void handleProperty(SVNURL a_url, SVNPropertyData a_property)
    {
    }


    public final void handleProperty(long a_revision, SVNPropertyData a_property)
    {
    }


    public final Collection getStatuses()
    {
        // Returns RepositoryPath entries, not SVNStatus objects, as a read-only view that also
        // shows later additions.
        return Collections.unmodifiableCollection(entriesByPath.values());
    }


    /**
     * Returns a set of the unversioned directories of this file tree.
     */
    public final Set getUnversionedDirs()
    {
        Set unversionedSet = new HashSet();
        Collection statuses = statusByPath.values();
        for (Iterator iterator = statuses.iterator(); iterator.hasNext();) {
            SVNStatus status = (SVNStatus) iterator.next();
            if (status.getCombinedNodeAndContentsStatus() != SVNStatusType.STATUS_UNVERSIONED) {
                // only unversioned items
                continue;
            }

            // Each unversioned file is mapped again as a DIR kind. Only those whose resulting path
            // is a directory are kept.
            RepositoryPath file = pathMapper.toPath(status.getFile(), SVNNodeKind.DIR);
            if (!file.isDirectory()) {
                // only check for directories
                continue;
            }

            unversionedSet.add(file);
        }
        return unversionedSet;
    }


    public final Set getChildren(RefreshState a_parent)
    {
        // Built lazily from all entries and cleared by every accepted status. Entries without a
        // parent are not indexed.
        if (reverseIndex == null) {
            reverseIndex = new MultiValueMap();

            Collection statuses = getStatuses();
            for (Iterator iterator = statuses.iterator(); iterator.hasNext();) {
                RepositoryPath status = (RepositoryPath) iterator.next();
                RefreshState parent = status.getParent();
                if (parent != null) {
                    reverseIndex.add2(parent, status);
                }
            }
        }

        return reverseIndex.get(a_parent);
    }


    /**
     * Returns the current value of the given property
     * or <code>null</code> if this property is not set.
     * @param a_file the file to look for the property.
     */
    public final String getProperty(RepositoryPath a_file, String a_property)
    {
        // The first property with a matching name, in set iteration order, is returned.
        Set propertySet = propertyMap.get(a_file);
        for (Iterator iterator = propertySet.iterator(); iterator.hasNext();) {
            SVNPropertyData property = (SVNPropertyData) iterator.next();
            if (property.getName().equals(a_property)) {
                return SVNPropertyValue.getPropertyAsString(property.getValue());
            }
        }
        return null;
    }


    public final SVNStatus getStatus(RepositoryPath a_path)
    {
        // A null path yields null instead of a lookup.
        if (a_path == null) {
            return null;
        }

        return (SVNStatus) statusByPath.get(a_path.path);
    }


    public final boolean isVisited(RefreshState a_file)
    {
        return visited.contains(a_file);
    }


    public final void markVisited(RefreshState a_file)
    {
        visited.add(a_file);
    }


    /**
     * The last directory reported. It is compared by identity, so an equal but distinct instance
     * reports again.
     */
    private RefreshState current;
    private void updateCurrent(RefreshState a_path)
    {
        Preconditions.checkNotNull(a_path);
        if (a_path == current) {
            return;
        }

        current = a_path;

        // For example, "Scanning" followed by the relative path, then a spaced ellipsis.
        String message = "Scanning " + StringPaths.getRelativePath(a_path);
        progress.report(DialogStrings.appendSpacedEllipsis(message));
    }

}
