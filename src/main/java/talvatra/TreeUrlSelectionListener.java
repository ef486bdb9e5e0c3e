package talvatra;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public final class TreeUrlSelectionListener implements TreeSelectionListener {
  private final HistoryBrowser browser;
  private final UrlResolver urlResolver;




  public TreeUrlSelectionListener(HistoryBrowser browser, UrlResolver url) {
    Preconditions.checkNotNull(browser);
    Preconditions.checkNotNull(url);
    this.browser = browser;
    this.urlResolver = url;
  }

  /**
   * Sends the browser to the URL resolved from the new lead node's label. A cleared selection or a
   * null label does nothing. The tree's nodes must be TocNode instances, or the cast throws. A
   * malformed URL is logged and the browser stays where it is.
   */
  public final void valueChanged(TreeSelectionEvent treeselectionevent) {
    TreePath treepath;
    if ((treepath = treeselectionevent.getNewLeadSelectionPath()) == null) {
      return;
    }
    TocNode node;
    String label;
    if ((label = (node = (TocNode) treepath.getLastPathComponent()).label) != null && this.urlResolver != null) {
      try {
        URL url;
        url = this.urlResolver.resolve(label);
        this.browser.navigate(url);
      }
      catch (MalformedURLException malformedurlexception) {
        Preconditions.logException(malformedurlexception);
      }
    }
  }
}
