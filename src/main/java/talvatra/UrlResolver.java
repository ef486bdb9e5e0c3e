package talvatra;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Maps the links and page names of a help browser to the URLs it loads.
 */
public interface UrlResolver {
  URL resolve(URL url);

  URL resolve(String name) throws MalformedURLException;
}
