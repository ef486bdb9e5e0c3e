package talvatra;

import java.awt.Point;
import java.net.URL;

/**
 * Scroll position and URL of one history entry.
 */
public final class ViewState {
    public final URL url;
    public final Point scrollPosition;

    public ViewState(Point scrollPosition, URL url) {
        this.scrollPosition = scrollPosition;
        this.url = url;
    }
}
