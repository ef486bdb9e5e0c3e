package talvatra;

import javax.swing.Icon;

/**
 * An output tree node that lists the paths of one change kind.
 */
public final class ChildListNode extends IconTextItem {
  private final ChangeKind kind;

  public ChildListNode(ChangeKind kind) {
    this.kind = kind;
  }

  public final Icon getIcon() {
    return null;
  }

  /**
   * Example: "Updated (3)".
   */
  public final String getText() {
    return kind.getName() + " (" + getChildCount() + ")";
  }

  public final void addEntry(DisplayLabel label) {
    insertChild(getChildCount(), label);
    refresh();
  }
}
