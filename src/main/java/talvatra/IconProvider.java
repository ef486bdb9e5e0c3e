/*
 * Supplies status icons centred in one shared box so icons of different sizes line up. The box is
 * the larger width and larger height of the file and directory modified icons, measured once in
 * the constructor, and every returned icon goes through decorate.
 */
package talvatra;

import javax.swing.Icon;

import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.wc.SVNCommitItem;

public final class IconProvider {
  private final int width;
  private final int height;

  public IconProvider() {
    Icon icon = StatusIcons.getModifiedIcon();
    Icon icon1 = IconState.MODIFIED.getIcon(false, false);
    // For example, a 16x16 icon and an 18x14 icon give an 18x16 box.
    width = Math.max(icon.getIconWidth(), icon1.getIconWidth());
    height = Math.max(icon.getIconHeight(), icon1.getIconHeight());
  }

  public final Icon getStatusIcon(boolean z) {
    // true picks the node status's contents mark, false the file status icon; the next two methods
    // follow the same pattern.
    return decorate(z ? NodeStatus.COPIED.contentsMark.getIcon(false, false) : FileStatus.COPIED.icon);
  }

  public final Icon getModifiedIcon(boolean z) {
    return decorate(z ? NodeStatus.UNVERSIONED.contentsMark.getIcon(false, false) : FileStatus.UNVERSIONED.icon);
  }

  public final Icon getConflictIcon(boolean z) {
    return decorate(z ? NodeStatus.MISSING.contentsMark.getIcon(false, false) : FileStatus.MISSING.icon);
  }

  public final Icon getCommitItemIcon(SVNCommitItem item) {
    Icon icon;
    // Checks run added, copied, deleted, then modified, so an item flagged both added and copied
    // shows the added icon.
    if (item.getKind() == SVNNodeKind.FILE) {
      if (item.isAdded()) {
        icon = StatusIcons.getAddedIcon();
      } else if (item.isCopied()) {
        icon = StatusIcons.getCopiedIcon();
      } else if (item.isDeleted()) {
        icon = StatusIcons.getRemovedIcon();
      } else {
        icon = StatusIcons.getModifiedIcon();
      }
    } else if (item.getKind() == SVNNodeKind.DIR) {
      if (item.isAdded()) {
        icon = IconState.ADDED.getIcon(false, false);
      } else if (item.isCopied()) {
        icon = IconState.REMOVED_OTHER.getIcon(false, false);
      } else if (item.isDeleted()) {
        icon = IconState.REMOVED.getIcon(false, false);
      } else {
        icon = IconState.MODIFIED.getIcon(false, false);
      }
    } else {
      // Any node kind other than file or directory throws.
      throw new WrappedRuntimeException();
    }
    return decorate(icon);
  }

  private Icon decorate(Icon icon) {
    return CenteredIcon.centerIcon(width, height, icon);
  }
}
