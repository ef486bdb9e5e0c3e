package talvatra;

import javax.swing.Icon;

import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

/**
 * Tag class with values that describe the remote status of a file compared to the local working copy, i.e. whether
 * the file will be added, removed or modified.
 */
public final class ChangeStatus implements Comparable, Named {

    /**
     * Each constant takes the next value of this counter, so the declaration order below fixes the
     * ranks: OBSTRUCTED is 0 and LATEST is 4. Reordering the declarations changes both sorting and
     * the result of fromStatus.
     */
    private static int nextOrdinal;

    public static final ChangeStatus OBSTRUCTED = new ChangeStatus("Obstructed", ChangeStatus.nextOrdinal++, StatusIcons.getObstructedIcon());
    public static final ChangeStatus ADDED = new ChangeStatus("Will be added", ChangeStatus.nextOrdinal++, StatusIcons.getAddedIcon());
    public static final ChangeStatus REMOVED = new ChangeStatus("Will be removed", ChangeStatus.nextOrdinal++, StatusIcons.getRemovedIcon());
    public static final ChangeStatus MODIFIED = new ChangeStatus("Will be modified", ChangeStatus.nextOrdinal++, StatusIcons.getModifiedIcon());
    public static final ChangeStatus LATEST = new ChangeStatus("Latest", ChangeStatus.nextOrdinal++, StatusIcons.getLatestIcon());

    /**
     * Returns the ChangeStatus for the passed SVN status.
     *
     * @param status the status of a file
     * @return the status suiting the file status
     */
    public static final ChangeStatus fromStatus(SVNStatus status) {
        // Node (contents or deletion) and property statuses are merged by keeping the lower rank. For example, content
        // LATEST (4) with properties MODIFIED (3) yields MODIFIED. On a tie the property status
        // wins, which is the same constant.
        ChangeStatus content = ChangeStatus.fromStatusType(status.getRemoteNodeStatus());
        ChangeStatus props = ChangeStatus.fromStatusType(status.getRemotePropertiesStatus());

        if (props != null && props.rank <= content.rank) {
            return props;
        }
        else {
            return content;
        }
    }

    /**
     * Text for this status.
     */
    public final String label;

    private final int rank;

    /**
     * Creates a new instance of <code>ChangeStatus</code>.
     *
     * @param label the (presentational) label for this status
     * @param rank  the position of this status in the sort order
     * @param icon  the (presentational) icon for this status
     */
    private ChangeStatus(String label, int rank, Icon icon) {
        this.label = label;
        this.rank = rank;
    }

    /**
     * {@inheritDoc}
     */
    public final String getName() {
        return label;
    }

    /**
     * {@inheritDoc}
     */
    public final int compareTo(Object o) {
        // Orders by rank. An argument that is not a ChangeStatus throws ClassCastException.
        return Comparators.compareLongs(rank, ((ChangeStatus) o).rank);
    }

    /**
     * Return the text representation.
     */
    public final String toString() {
        return label;
    }

    /**
     * Both STATUS_NONE and STATUS_NORMAL map to LATEST. Any other type, including null, falls
     * through to MODIFIED, so the result is never null.
     */
    private static ChangeStatus fromStatusType(SVNStatusType type) {
        if (type == SVNStatusType.STATUS_NONE) {
            return LATEST;
        }
        else if (type == SVNStatusType.STATUS_ADDED) {
            return ADDED;
        }
        else if (type == SVNStatusType.STATUS_DELETED) {
            return REMOVED;
        }
        else if (type == SVNStatusType.STATUS_NORMAL) {
            return LATEST;
        }
        else if (type == SVNStatusType.STATUS_OBSTRUCTED) {
            return OBSTRUCTED;
        }
        else {
            return MODIFIED;
        }
    }
}
