/*
 * Maps Subversion status values onto a fixed set of display states, each with a label, icon,
 * importance flag and NodeStatus category. The states are ordered by declaration. compareTo uses
 * that order, and fromStatus uses it to pick between a node's content state and its property
 * state. The static helpers build unmodifiable sets of states for filtering.
 */
package talvatra;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;

import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

public final class FileStatus implements Named, Comparable {
    /**
     * Each constant's initializer reads this counter in textual order, so OBSTRUCTED gets 0 and
     * UNRECOGNIZED gets 13. Reordering the constants changes both sorting and fromStatus
     * precedence.
     */
    private static int nextOrdinal;
    public final String label;
    private final int order;
    /**
     * True for exactly the eight states collected in NOTEWORTHY_STATES.
     */
    public final boolean important;
    public final NodeStatus category;
    public final Icon icon;
    /**
     * Every state from OBSTRUCTED to MODIFIED, plus UNRECOGNIZED, falls under INHERITED_MODIFIED.
     * UNCHANGED, IGNORED and REPOSITORY_ONLY fall under NodeStatus.UNCHANGED.
     */
    public static final FileStatus OBSTRUCTED = new FileStatus("Obstructed", false, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getObstructedIcon());
    public static final FileStatus INCOMPLETE = new FileStatus("Incomplete", false, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getIncompleteIcon());
    public static final FileStatus CONFLICT = new FileStatus("Conflict", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getConflictIcon());
    public static final FileStatus MISSING = new FileStatus("Missing", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getMissingIcon());
    public static final FileStatus UNVERSIONED = new FileStatus("Unversioned", false, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getUnversionedIcon());
    public static final FileStatus REMOVED = new FileStatus("Removed", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getRemovedIcon());
    public static final FileStatus ADDED = new FileStatus("Added", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getAddedIcon());
    public static final FileStatus COPIED = new FileStatus("Copied", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getCopiedIcon());
    public static final FileStatus HISTORY_SCHEDULED = new FileStatus("History Scheduled", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getHistoryScheduledIcon());
    public static final FileStatus MODIFIED = new FileStatus("Modified", true, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getModifiedIcon());
    public static final FileStatus UNCHANGED = new FileStatus("Unchanged", true, NodeStatus.UNCHANGED, FileStatus.nextOrdinal++, StatusIcons.getUnchangedIcon());
    public static final FileStatus IGNORED = new FileStatus("Ignored", false, NodeStatus.UNCHANGED, FileStatus.nextOrdinal++, StatusIcons.getIgnoredIcon());
    public static final FileStatus REPOSITORY_ONLY = new FileStatus("Repository-Only", false, NodeStatus.UNCHANGED, FileStatus.nextOrdinal++, StatusIcons.getRepositoryOnlyIcon());
    /**
     * Fallback for status types that fromType does not list; it reuses the modified icon.
     */
    public static final FileStatus UNRECOGNIZED = new FileStatus("?????", false, NodeStatus.INHERITED_MODIFIED, FileStatus.nextOrdinal++, StatusIcons.getModifiedIcon());
    public static final Set NOTEWORTHY_STATES = setOf(new FileStatus[]{CONFLICT, MISSING, REMOVED, ADDED, COPIED, HISTORY_SCHEDULED, MODIFIED, UNCHANGED});

    public static final Set setOf(FileStatus[] states) {
        // The result is built on a fresh HashSet, so later changes to the array don't reach it.
        // plusStates and minusStates likewise leave their input set untouched.
        return Collections.unmodifiableSet(new HashSet(Arrays.asList(states)));
    }

    public static final Set plusStates(Set states, FileStatus[] extra) {
        HashSet result = new HashSet(states);
        result.addAll(Arrays.asList(extra));
        return Collections.unmodifiableSet(result);
    }

    public static final Set minusStates(Set states, FileStatus[] removed) {
        HashSet result = new HashSet(states);
        result.removeAll(Arrays.asList(removed));
        return Collections.unmodifiableSet(result);
    }

    public static final FileStatus fromStatus(SVNStatus svnStatus) {
        // STATUS_NONE maps to null here and is then shown as OBSTRUCTED.
        FileStatus contentStatus = fromType(svnStatus.getCombinedNodeAndContentsStatus());
        if (contentStatus == null) {
            contentStatus = OBSTRUCTED;
        } else {
            // For a copied node, ADDED becomes COPIED and UNCHANGED becomes HISTORY_SCHEDULED. Any
            // other state keeps its content state.
            if (svnStatus.isCopied()) {
                if (contentStatus == ADDED) {
                    contentStatus = COPIED;
                } else if (contentStatus == UNCHANGED) {
                    contentStatus = HISTORY_SCHEDULED;
                }
            }
        }
        FileStatus propStatus = fromType(svnStatus.getPropertiesStatus());
        // The property state wins when it ranks no later than the content state, or when the
        // content state is IGNORED. Example: content UNCHANGED (order 10) with properties MODIFIED
        // (9) yields MODIFIED, while content MODIFIED with properties UNCHANGED stays MODIFIED.
        return (propStatus != null && (propStatus.order <= contentStatus.order || contentStatus == IGNORED)) ? propStatus : contentStatus;
    }

    private FileStatus(String label, boolean important, NodeStatus category, int order, Icon icon) {
        this.label = label;
        this.important = important;
        this.category = category;
        this.order = order;
        this.icon = icon;
    }

    @Override // talvatra.Named
    public final String getName() {
        return this.label;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        FileStatus otherState = (FileStatus) other;
        // Lower order sorts first, so states declared earlier come first.
        return Comparators.compareLongs(this.order, otherState.order);
    }

    public final String toString() {
        return this.label;
    }

    private static FileStatus fromType(SVNStatusType svnType) {
        // A null result tells fromStatus that no state applies. STATUS_MERGED and STATUS_MODIFIED
        // both map to MODIFIED.
        if (svnType == SVNStatusType.STATUS_NONE) {
            return null;
        }
        if (svnType == SVNStatusType.STATUS_ADDED) {
            return ADDED;
        }
        if (svnType == SVNStatusType.STATUS_CONFLICTED) {
            return CONFLICT;
        }
        if (svnType == SVNStatusType.STATUS_DELETED) {
            return REMOVED;
        }
        if (svnType == SVNStatusType.STATUS_IGNORED) {
            return IGNORED;
        }
        if (svnType == SVNStatusType.STATUS_MERGED) {
            return MODIFIED;
        }
        if (svnType == SVNStatusType.STATUS_MISSING) {
            return MISSING;
        }
        if (svnType == SVNStatusType.STATUS_MODIFIED) {
            return MODIFIED;
        }
        if (svnType == SVNStatusType.STATUS_NORMAL) {
            return UNCHANGED;
        }
        if (svnType == SVNStatusType.STATUS_OBSTRUCTED) {
            return OBSTRUCTED;
        }
        if (svnType == SVNStatusType.STATUS_INCOMPLETE) {
            return INCOMPLETE;
        }
        if (svnType == SVNStatusType.STATUS_UNVERSIONED) {
            return UNVERSIONED;
        }
        return UNRECOGNIZED;
    }
}
