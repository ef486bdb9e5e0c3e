package talvatra;

import javax.swing.Icon;

/**
 * How a change report names and draws the three change kinds; key is the title of the change
 * column.
 */
public final class LabelIconSet {
  public final String key;

  public LabelIconSet(String key) {
    Preconditions.checkNotNull(key);
    this.key = key;
  }

  public final String getText(ChangeType kind) {
    return kind.getName();
  }

  public final Icon getIcon(ChangeType kind) {
    if (kind == ChangeType.ADDED) {
      return StatusIcons.getAddedIcon();
    }
    if (kind == ChangeType.REMOVED) {
      return StatusIcons.getRemovedIcon();
    }
    return StatusIcons.getModifiedIcon();
  }
}
