package talvatra;

import java.util.List;

/**
 * Base class for table models which can filter their content.
 */
public abstract class FilterableTableModel extends ComparableTableModel {
  public boolean showAll;
  public boolean hasFilter;

  /**
   * Filters the rows of a model again after its data changed.
   */
  public interface Owner {
    void updateFilter(boolean keepSelection);
  }

  /**
   * Null while no one filters the rows.
   */
  public Owner owner;

  public abstract List getItems();

  public abstract void setItems(List items);

  /**
   * Listeners are notified only when the flag actually changes and the model has rows.
   */
  public final void setShowAll(boolean showAll) {
    if (this.showAll == showAll) {
      return;
    }
    this.showAll = showAll;

    if (this.getRowCount() != 0) {
      fireTableDataChanged();
    }
  }

  /**
   * Notifies listeners that the data changed and lets the owner update its filter.
   */
  public final void refresh() {
    fireTableDataChanged();

    // The filter update runs after the data-changed event, and only when a filter is active and an
    // owner is set.
    if (this.hasFilter && owner != null) {
      this.owner.updateFilter(true);
    }
  }
}
