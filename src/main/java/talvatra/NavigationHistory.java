/*
 * Keeps the pages in the order they were added, plus a current page, and answers previous and next
 * lookups by position in that list.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class NavigationHistory {

  private final List history = new ArrayList();
  public PanelPage current;


  public void add(final PanelPage page) {
    Preconditions.checkNotNull(page);

    this.history.add(page);
  }

  public PanelPage getFirst() {
    // Throws IndexOutOfBoundsException while no page has been added.
    return (PanelPage) this.history.get(0);
  }

  public void setCurrent(final PanelPage current) {
    Preconditions.checkNotNull(current);

    this.current = current;
  }

  public PanelPage getPrevious(final PanelPage page) {
    // indexOf gives -1 for an unknown page and 0 for the first page, and both return null; a page
    // added twice is found at its first position.
    final int res = this.history.indexOf(page);
    if (res < 1)
      return null;

    return (PanelPage) this.history.get(res - 1);
  }

  public PanelPage getNext(final PanelPage page) {
    // After adding 1, a value of 0 means the page was not found, and the last page gives a value
    // equal to size; both return null.
    final int res = this.history.indexOf(page) + 1;
    if (res == 0 || res >= this.history.size())
      return null;

    return (PanelPage) this.history.get(res);
  }

}
