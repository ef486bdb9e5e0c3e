package talvatra;

import javax.swing.Icon;

/**
 * The name column of the change tree: file name with the icon of its change kind.
 */
public final class TreeIconProvider extends AbstractLabelProvider {
  private final LabelIconSet context;

  public TreeIconProvider(LabelIconSet context) {
    super("Name");
    this.context = context;
  }

  public String formatValue(Object node) {
    return ((ListingNode) node).name.getRoot().getName();
  }

  public Icon getCellIcon(Object node) {
    return context.getIcon(((ListingNode) node).name.getKind());
  }
}
