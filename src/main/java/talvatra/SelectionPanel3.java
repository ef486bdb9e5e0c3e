package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A list of items, all selected when set, from which the user deselects the ones to leave out.
 */
public final class SelectionPanel3 {
  private final DefaultListModel items = new DefaultListModel();
  private final JList list = new JList(items);

  public final JComponent panel = new JScrollPane(list);

  public final Set getSelectedItems() {
    return new HashSet(Arrays.asList(list.getSelectedValues()));
  }

  /**
   * Shows the items sorted by their text and selects all of them.
   */
  public final void setSelectedItems(Set selection) {
    List sorted = new ArrayList(selection);
    Collections.sort(sorted, ToStringComparator.getInstance());
    items.clear();
    for (Iterator i = sorted.iterator(); i.hasNext();) {
      items.addElement(i.next());
    }
    if (!sorted.isEmpty()) {
      list.setSelectionInterval(0, sorted.size() - 1);
    }
  }
}
