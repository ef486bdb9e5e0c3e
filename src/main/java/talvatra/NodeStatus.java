/*
 * Defines a fixed set of working-copy node states. Each state has a label, a visibility flag, icon
 * states for contents and properties, and a rank given by its declaration order. fromStatus maps
 * an SVNKit SVNStatus onto one of these states, and merge folds a child's state into a parent's
 * summary. The private constructor means the static constants are the only instances, so states
 * are compared by identity.
 */
package talvatra;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

public final class NodeStatus {
  public static final NodeStatus OBSTRUCTED;
  public static final NodeStatus INCOMPLETE;
  public static final NodeStatus CONFLICT;
  public static final NodeStatus MISSING;
  public static final NodeStatus UNVERSIONED;
  public static final NodeStatus REMOVED;
  public static final NodeStatus ADDED;
  public static final NodeStatus COPIED;
  public static final NodeStatus HISTORY_SCHEDULED;
  public static final NodeStatus MODIFIED;
  public static final NodeStatus INHERITED_MODIFIED;
  public static final NodeStatus UNCHANGED;
  public static final NodeStatus IGNORED;
  public static final NodeStatus NESTED_ROOT;
  public static final NodeStatus REMOTE;
  public static final Set CONFLICTING_STATES;

  /**
   * Copies the array into a new HashSet and wraps it so it can't be changed; duplicate entries
   * collapse into one.
   */
  public static final Set setOf(final NodeStatus[] statuses) {
    return Collections.unmodifiableSet(
      new HashSet(Arrays.asList(statuses)));
  }

  /**
   * plus and minus work on a copy, so the given set is never changed.
   */
  public static final Set plus(final Set set, final NodeStatus[] statuses) {
    final Set s;
    s = new HashSet(set);
    final Collection other;
    other = Arrays.asList(statuses);
    s.addAll(other);
    return Collections.unmodifiableSet(s);
  }

  public static final Set minus(final Set set, final NodeStatus[] statuses) {
    final Set s;
    s = new HashSet(set);
    final Collection other;
    other = Arrays.asList(statuses);
    s.removeAll(other);
    return Collections.unmodifiableSet(s);
  }

  public static final NodeStatus fromStatus(final SVNStatus status) {
    NodeStatus contentsStatus;
    // STATUS_NONE is the only type fromStatusType maps to null, and here it becomes OBSTRUCTED.
    contentsStatus = fromStatusType(status.getCombinedNodeAndContentsStatus());
    if (contentsStatus == null) {
      contentsStatus = OBSTRUCTED;
    } else if (status.isCopied()) {
      if (contentsStatus == ADDED) {
        contentsStatus = COPIED;
      } else if (contentsStatus == UNCHANGED) {
        contentsStatus = HISTORY_SCHEDULED;
      }
    }
    // The properties status wins when it ranks no later than the contents status.
    NodeStatus propertiesStatus;
    propertiesStatus = fromStatusType(status.getPropertiesStatus());
    if (propertiesStatus != null) {
      // Ranks follow declaration order. Contents UNCHANGED (rank 11) with properties MODIFIED
      // (rank 9) gives MODIFIED, while contents CONFLICT (rank 2) with properties MODIFIED keeps
      // CONFLICT. Ignored contents give way to any properties status.
      if (propertiesStatus.rank <= contentsStatus.rank
        || contentsStatus == IGNORED) {
        return propertiesStatus;
      }
    }
    return contentsStatus;
  }

  /**
   * A summary other than UNCHANGED is kept as it is. An UNCHANGED summary becomes
   * INHERITED_MODIFIED for any child state except IGNORED, NESTED_ROOT, UNCHANGED or REMOTE. For
   * example, (UNCHANGED, ADDED) gives INHERITED_MODIFIED, and (MODIFIED, x) gives MODIFIED.
   */
  public static final NodeStatus merge(NodeStatus worst, final NodeStatus status) {
    if (worst != UNCHANGED) {
      return worst;
    }
    final boolean setInherited;
    setInherited = status != IGNORED
      && status != NESTED_ROOT
      && status != UNCHANGED
      && status != REMOTE;
    if (setInherited) {
      return INHERITED_MODIFIED;
    }
    return worst;
  }

  public final String toString() {
    return this.label;
  }

  /**
   * External items count as UNCHANGED, and any type not listed here becomes OBSTRUCTED.
   */
  private static NodeStatus fromStatusType(final SVNStatusType type) {
    final NodeStatus status;
    if (type == SVNStatusType.STATUS_NONE) {
      status = null;
    } else if (type == SVNStatusType.STATUS_ADDED) {
      status = ADDED;
    } else if (type == SVNStatusType.STATUS_CONFLICTED) {
      status = CONFLICT;
    } else if (type == SVNStatusType.STATUS_DELETED) {
      status = REMOVED;
    } else if (type == SVNStatusType.STATUS_IGNORED) {
      status = IGNORED;
    } else if (type == SVNStatusType.STATUS_MISSING) {
      status = MISSING;
    } else if (type == SVNStatusType.STATUS_MODIFIED) {
      status = MODIFIED;
    } else if (type == SVNStatusType.STATUS_NORMAL) {
      status = UNCHANGED;
    } else if (type == SVNStatusType.STATUS_OBSTRUCTED) {
      status = OBSTRUCTED;
    } else if (type == SVNStatusType.STATUS_INCOMPLETE) {
      status = INCOMPLETE;
    } else if (type == SVNStatusType.STATUS_UNVERSIONED) {
      status = UNVERSIONED;
    } else if (type == SVNStatusType.STATUS_EXTERNAL) {
      status = UNCHANGED;
    } else {
      status = OBSTRUCTED;
    }
    return status;
  }

  private final String label;
  public final IconState contentsMark;
  public final IconState propertiesMark;
  /**
   * A lower rank means an earlier declaration and wins in fromStatus.
   */
  private final int rank;
  /**
   * Unlike the other fields this one can be changed, and because each state is a shared constant,
   * a change shows everywhere that state is used.
   */
  public boolean visible;

  private NodeStatus(
    final String label, final boolean visible,
    final IconState contentsMark, final IconState propertiesMark,
    final int rank) {
    Preconditions.checkNotNull((Object)label);
    Preconditions.checkNotNull(contentsMark);
    Preconditions.checkNotNull(propertiesMark);
    this.label = label;
    this.contentsMark = contentsMark;
    this.propertiesMark = propertiesMark;
    this.rank = rank;
    this.visible = visible;
  }

  static {
    int ordinal;
    // Each constant's rank is its position in this block, so reordering these lines changes which
    // status wins in fromStatus.
    ordinal = 0;
    OBSTRUCTED = new NodeStatus(
      "obstructed", false, IconState.OBSTRUCTED, IconState.OBSTRUCTED,
      ordinal++);
    INCOMPLETE = new NodeStatus(
      "incomplete", false, IconState.INCOMPLETE, IconState.INCOMPLETE,
      ordinal++);
    CONFLICT = new NodeStatus(
      "conflict", true, IconState.CONFLICT, IconState.CONFLICT,
      ordinal++);
    MISSING = new NodeStatus(
      "missing", false, IconState.MISSING, IconState.OBSTRUCTED,
      ordinal++);
    UNVERSIONED = new NodeStatus(
      "unversioned", false, IconState.UNVERSIONED, IconState.OBSTRUCTED,
      ordinal++);
    REMOVED = new NodeStatus(
      "removed", true, IconState.REMOVED, IconState.REMOVED,
      ordinal++);
    ADDED = new NodeStatus(
      "added", true, IconState.ADDED, IconState.ADDED,
      ordinal++);
    COPIED = new NodeStatus(
      "copied", true, IconState.REMOVED_OTHER, IconState.REMOVED_OTHER,
      ordinal++);
    HISTORY_SCHEDULED = new NodeStatus(
      "historyScheduled", true,
      IconState.HISTORY_SCHEDULED, IconState.HISTORY_SCHEDULED, ordinal++);
    MODIFIED = new NodeStatus(
      "modified", true, IconState.MODIFIED, IconState.MODIFIED_ROOT,
      ordinal++);
    INHERITED_MODIFIED = new NodeStatus(
      "inheritedModified", true,
      IconState.INHERITED_MODIFIED, IconState.INHERITED_MODIFIED_ROOT,
      ordinal++);
    UNCHANGED = new NodeStatus(
      "unchanged", true, IconState.NORMAL, IconState.NORMAL_ROOT,
      ordinal++);
    IGNORED = new NodeStatus(
      "ignored", false, IconState.IGNORED, IconState.OBSTRUCTED, ordinal++);
    NESTED_ROOT = new NodeStatus(
      "nestedRoot", false,
      IconState.IGNORED_ROOT, IconState.IGNORED_ROOT, ordinal++);
    REMOTE = new NodeStatus(
      "remote", false, IconState.REMOTE, IconState.OBSTRUCTED, ordinal++);
    // Leaves out OBSTRUCTED, INCOMPLETE, UNVERSIONED, IGNORED, NESTED_ROOT and REMOTE.
    CONFLICTING_STATES = setOf(new NodeStatus[] {
      CONFLICT, MISSING, REMOVED, REMOVED,
      ADDED, COPIED, HISTORY_SCHEDULED,
      MODIFIED, INHERITED_MODIFIED,
      UNCHANGED });
  }
}
