package talvatra;

/**
 * A selection listener that ignores every notification; subclasses override what they need.
 */
public abstract class NoOpListener implements SelectionListener {
  public void onSelect(ArrayEvent event) {
  }

  public void onDeselect(ArrayEvent event) {
  }

  public void onExpand(ArrayEvent event) {
  }

  public void onCollapse(ArrayEvent event) {
  }
}
