/*
 * Shows search results in a single-selection JList and sends the target of each newly selected
 * result to a HistoryBrowser. setResults sorts the results with SearchResultComparator before
 * display and shows a message when none are given.
 */
package talvatra;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SearchResultList {
  public final JList list = new JList();

  private HistoryBrowser listener;

  public SearchResultList(HistoryBrowser listener) {
    Preconditions.checkNotNull(listener);
    this.listener = listener;

    list.setCellRenderer(new ProgressCellRenderer());
    installSelectionListener();
  }

  public final void setResults(Collection resultCollection) {
    // The TreeSet sorts the results and drops any the comparator rates equal, so the list can hold
    // fewer items than were passed.
    SortedSet results = new TreeSet(new SearchResultComparator());
    results.addAll(resultCollection);
    list.setListData(results.toArray(new SearchResult[0]));
    // The check looks at the input collection, so the message appears only when no results were
    // passed at all.
    if (resultCollection.isEmpty()) {
      Dialogs.showMessage("No matching documents found.", "Search Result", null);
    }
  }

  private void installSelectionListener() {
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Events during an ongoing selection gesture are skipped, so navigation happens once per
        // final selection.
        if (e.getValueIsAdjusting()) {
          return;
        }

        SearchResult result = (SearchResult)list.getSelectedValue();
        // An empty selection yields null, and nothing is navigated.
        if (result == null) {
          return;
        }

        listener.navigate(result.target);
      }
    });
  }
}
