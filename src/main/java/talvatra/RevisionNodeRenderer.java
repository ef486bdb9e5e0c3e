/*
 * Chooses the icon and label for tree rows. Working-copy roots show the repository URL with their
 * revision, other SVN nodes show their name and detail, and any other row shows its own name with
 * no icon.
 */
package talvatra;

import javax.swing.Icon;

public final class RevisionNodeRenderer implements IconProvider3 {

  public final Icon getIcon(RowNavigator value, boolean selected, boolean focused) {
    if (!(value instanceof SvnNode))
      return null;
    SvnNode node = (SvnNode)value;
    if (node instanceof WorkingCopy) {
      WorkingCopy location = (WorkingCopy)node;
      // A root with an error gets the error variant of the root icon.
      if (location.error != null)
        return WindowIcons.getRepositoryRootErrorIcon();
      else
        return WindowIcons.getRepositoryRootIcon();
    }
    // Unversioned nodes get the ignored icon, versioned ones the normal icon.
    if (!node.versioned)
      return IconState.IGNORED.getIcon(focused, false);
    else
      return IconState.NORMAL.getIcon(focused, false);
  }

  public final String getLabel(RowNavigator value) {
    if (!(value instanceof SvnNode))
      return value.getName();
    if (value instanceof WorkingCopy) {
      WorkingCopy location = (WorkingCopy)value;
      // A null revision is shown as HEAD, giving "url (HEAD)"; otherwise the number is used, as in
      // "url (42)".
      String sRev = location.revision != null ? String.valueOf(location.revision) : "HEAD";
      return (new StringBuffer()).append(location.key.getRepository().toDecodedString()).append(" (").append(sRev).append(")").toString();
    } else {
      SvnNode node = (SvnNode)value;
      return (new StringBuffer()).append(node.getName()).append(" (").append(node.detail).append(")").toString();
    }
  }
}
