package talvatra;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Scrollable list of entries, shown by their path, in which several may be selected.
 */
public final class EncodingListView {
  private final JList list = new JList();
  private final JScrollPane component = new JScrollPane(list);

  public final JComponent getComponent() {
    return component;
  }

  /**
   * Shows the entries in the given order; all of them start selected.
   */
  public final void setItems(List items) {
    list.setListData(items.toArray());
    if (!items.isEmpty()) {
      list.setSelectionInterval(0, items.size() - 1);
    }
  }

  public final Collection getSelectedItems() {
    return Arrays.asList(list.getSelectedValues());
  }
}
