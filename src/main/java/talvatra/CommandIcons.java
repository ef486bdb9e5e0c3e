package talvatra;

import javax.swing.Icon;

/**
 * Icons of the command actions, loaded from /images/ when first asked for.
 */
public final class CommandIcons {
  private static Icon deleteIcon;
  private static Icon updateIcon;

  public static final Icon getDeleteIcon() {
    if (deleteIcon == null) deleteIcon = SwingUtils.loadIcon("/images/delete.png");
    return deleteIcon;
  }

  public static final Icon getUpdateIcon() {
    if (updateIcon == null) updateIcon = SwingUtils.loadIcon("/images/update.png");
    return updateIcon;
  }
}
