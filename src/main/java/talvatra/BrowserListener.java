package talvatra;

import java.io.File;

/**
 * Told of the file the user chose in a file browser; may give another file in its place.
 */
public interface BrowserListener {
  File fileChosen(File file);
}
