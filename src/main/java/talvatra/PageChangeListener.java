package talvatra;

import java.net.URL;

/**
 * Told after a browser has loaded a page.
 */
public interface PageChangeListener {
  void pageChanged(URL url);
}
