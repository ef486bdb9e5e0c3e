package talvatra;

import java.io.File;

/**
 * A wizard that takes the directory chosen on one of its pages.
 */
public interface FileSelectionPage extends PageContext {
  void selectFile(File directory);
}
