/*
 * Leaf row node holding only a label and its parent: it reports zero children and index 0, and
 * returns null for every child or item lookup.
 */
package talvatra;

public final class LabelNode implements RowNavigator {
  private final SvnNode parentNode;
  private final String label;

  public LabelNode(SvnNode node, String label) {
    parentNode = node;
    this.label = label;
  }

  public final int getCount() {
    return 0;
  }

  public final RowNavigator selectIndex(int index) {
    return null;
  }

  public final int getIndex() {
    return 0;
  }

  public final RowItem getItemAt(int row) {
    return null;
  }

  public final String getName() {
    return label;
  }

  public final RowNavigator getParent() {
    return parentNode;
  }

}
