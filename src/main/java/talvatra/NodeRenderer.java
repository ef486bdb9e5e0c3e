/*
 * Renders working-copy tree rows. The icon comes from the entry's status mark, with a lock
 * overlay. The label is the entry name, or the session root's absolute path for the root, plus a
 * revision suffix when the revision is worth showing.
 */
package talvatra;

import javax.swing.Icon;

public final class NodeRenderer implements IconProvider3 {
  private final MainWindowController context;

  public NodeRenderer(MainWindowController context) {
    this.context = context;
  }

  public final Icon getIcon(RowNavigator y, boolean z, boolean z1) {
    EntryHolder nt1 = (EntryHolder) y;

    boolean hasOverlay = nt1.locked;

    IconState icon;

    // Non-external entries that have a parent use the contents mark; the root and externals use
    // the properties mark.
    if (!nt1.external && (nt1.parent != null)) {
      icon = nt1.status.contentsMark;
    } else {
      icon = nt1.status.propertiesMark;
    }

    return icon.getIcon(z1, hasOverlay);
  }

  public final String getLabel(RowNavigator y) {
    EntryHolder nt1 = (EntryHolder) y;

    String absolutePath;

    if (nt1.parent == null) {
      LocalPath o = context.getSession();
      absolutePath = o.fileOf(RefreshState.ROOT).getAbsolutePath();
    } else {
      absolutePath = nt1.getName();
    }

    if (nt1.status == NodeStatus.IGNORED) {
      return absolutePath;
    }

    EntryHolder parent = (EntryHolder) nt1.parent;

    // A suffix appears only for a revision that exists, is not -1, and either belongs to the root
    // or differs from the parent's. For example, a child at 12 under a parent at 10 shows "name
    // (12)", while under a parent at 12 it shows just "name".
    if (
        (nt1.getRevision() != null) && (nt1.getRevision().intValue() != -1L) &&
        (parent == null || !Comparators.equalsNullSafe(nt1.getRevision(), parent.getRevision()))
    ) {
      return absolutePath + " (" + nt1.getRevision() + ")";
    }

    return absolutePath;
  }
}
