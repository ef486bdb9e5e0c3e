/*
 * Callbacks for select, deselect, expand and collapse, each given an ArrayEvent.
 */
package talvatra;

public interface SelectionListener {
  void onSelect(ArrayEvent event);

  void onDeselect(ArrayEvent event);

  void onExpand(ArrayEvent event);

  void onCollapse(ArrayEvent event);
}
