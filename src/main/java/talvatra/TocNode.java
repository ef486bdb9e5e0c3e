package talvatra;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An entry of the help table of contents: its text and the page it opens, if any.
 */
public final class TocNode extends DefaultMutableTreeNode {
  public final String label;

  public TocNode(String text, String label) {
    super(text);
    this.label = label;
  }

  public final void addItem(TocNode child) {
    add(child);
  }
}
