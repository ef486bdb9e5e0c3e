package talvatra;

/**
 * Kind of a difference of the shown file: added, removed or changed lines.
 */
public final class ChangeColumn extends AbstractLabelProvider {
  public ChangeColumn() {
    super("Change");
  }

  public String formatValue(Object row) {
    ItemPosition info = ((ItemBinding) row).getInfo();
    return info != null ? info.item.getName() : "";
  }
}
